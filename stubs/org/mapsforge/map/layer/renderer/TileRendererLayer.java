// Stand-in for mapsforge 0.5, written for this project (not the real library).
package org.mapsforge.map.layer.renderer;

import org.mapsforge.core.graphics.Canvas;
import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Point;
import org.mapsforge.core.util.MercatorProjection;
import org.mapsforge.map.layer.Layer;
import org.mapsforge.map.layer.cache.TileCache;
import org.mapsforge.map.model.MapViewPosition;

/**
 * Draws the map area (the map limit, else all that is visible) in one plain colour.
 */
public class TileRendererLayer extends Layer {
	private static final int LAND_COLOR = 0xFFF2EFE9;
	private final MapViewPosition mapViewPosition;

	/**
	 * The tile cache is ignored here, whereas mapsforge's layer keeps its rendered tiles in that
	 * cache.
	 */
	public TileRendererLayer(TileCache tileCache, MapViewPosition mapViewPosition) {
		this.mapViewPosition = mapViewPosition;
	}

	@Override
	public void draw(BoundingBox boundingBox, byte zoomLevel, Canvas canvas, Point topLeftPoint) {
		BoundingBox area = mapViewPosition.getMapLimit();
		if (area == null) {
			area = boundingBox;
		}
		int tileSize = displayModel.getTileSize();
		Point topLeft = MercatorProjection.toPixels(new LatLong(area.maxLatitude, area.minLongitude), zoomLevel, tileSize);
		Point bottomRight = MercatorProjection.toPixels(new LatLong(area.minLatitude, area.maxLongitude), zoomLevel, tileSize);
		canvas.fillRect((int) Math.round(topLeft.x - topLeftPoint.x), (int) Math.round(topLeft.y - topLeftPoint.y),
				(int) Math.round(bottomRight.x - topLeftPoint.x), (int) Math.round(bottomRight.y - topLeftPoint.y), LAND_COLOR);
	}
}
