// Stand-in for mapsforge 0.5, written for this project (not the real library).
package org.mapsforge.map.layer.overlay;

import org.mapsforge.core.graphics.Canvas;
import org.mapsforge.core.graphics.Paint;
import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Point;
import org.mapsforge.core.util.MercatorProjection;
import org.mapsforge.map.layer.Layer;

/**
 * A circle of a radius in metres around a position, filled and outlined.
 */
public class Circle extends Layer {
	private LatLong latLong;
	private float radius;
	private final Paint paintFill;
	private final Paint paintStroke;

	public Circle(LatLong latLong, float radius, Paint paintFill, Paint paintStroke) {
		this.latLong = latLong;
		// Neither here nor in setRadius is the radius checked; mapsforge's Circle throws
		// IllegalArgumentException for a negative or NaN radius.
		this.radius = radius;
		this.paintFill = paintFill;
		this.paintStroke = paintStroke;
	}

	@Override
	public void draw(BoundingBox boundingBox, byte zoomLevel, Canvas canvas, Point topLeftPoint) {
		if (latLong == null) {
			return;
		}
		int tileSize = displayModel.getTileSize();
		Point pixels = MercatorProjection.toPixels(latLong, zoomLevel, tileSize);
		int x = (int) Math.round(pixels.x - topLeftPoint.x);
		int y = (int) Math.round(pixels.y - topLeftPoint.y);
		int r = (int) Math.round(radius / MercatorProjection.groundResolution(latLong.latitude, zoomLevel, tileSize));
		if (paintFill != null) {
			canvas.drawCircle(x, y, r, paintFill);
		}
		if (paintStroke != null) {
			canvas.drawCircle(x, y, r, paintStroke);
		}
	}

	public void setLatLong(LatLong latLong) {
		this.latLong = latLong;
	}

	public void setRadius(float radius) {
		this.radius = radius;
	}
}
