// Stand-in for mapsforge 0.5, written for this project (not the real library).
package org.mapsforge.map.layer;

import org.mapsforge.core.graphics.Canvas;
import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Point;
import org.mapsforge.map.model.DisplayModel;

/**
 * Something the map view draws and offers taps to.
 */
public abstract class Layer {
	protected DisplayModel displayModel;
	Runnable redrawer;

	/**
	 * @param topLeftPoint the view's top left corner in map pixels at the zoom level
	 */
	public abstract void draw(BoundingBox boundingBox, byte zoomLevel, Canvas canvas, Point topLeftPoint);

	/**
	 * @return where the layer stands, or null; the map view hands it to onTap as layerXY
	 */
	public LatLong getPosition() {
		return null;
	}

	/**
	 * @return true when the layer takes the tap, so layers below it don't see it
	 */
	public boolean onTap(LatLong tapLatLong, Point layerXY, Point tapXY) {
		return false;
	}

	protected void onAdd() {
	}

	public void onDestroy() {
	}

	/**
	 * Redraws the map view that the layer was added to.
	 */
	public void requestRedraw() {
		Runnable runnable = redrawer;
		if (runnable != null) {
			runnable.run();
		}
	}

	public void setDisplayModel(DisplayModel displayModel) {
		this.displayModel = displayModel;
	}
}
