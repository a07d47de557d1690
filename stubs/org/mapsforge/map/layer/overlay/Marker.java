// Stand-in for mapsforge 0.5, written for this project (not the real library).
package org.mapsforge.map.layer.overlay;

import org.mapsforge.core.graphics.Bitmap;
import org.mapsforge.core.graphics.Canvas;
import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Point;
import org.mapsforge.core.util.MercatorProjection;
import org.mapsforge.map.layer.Layer;

/**
 * A bitmap centred on a position, moved by pixel offsets.
 */
public class Marker extends Layer {
	private LatLong latLong;
	private Bitmap bitmap;
	private final int horizontalOffset;
	private final int verticalOffset;

	public Marker(LatLong latLong, Bitmap bitmap, int horizontalOffset, int verticalOffset) {
		this.latLong = latLong;
		this.bitmap = bitmap;
		this.horizontalOffset = horizontalOffset;
		this.verticalOffset = verticalOffset;
	}

	/**
	 * @return whether tapXY falls on the bitmap as drawn for a marker at layerXY
	 */
	public boolean contains(Point layerXY, Point tapXY) {
		if (bitmap == null) {
			return false;
		}
		double left = layerXY.x - bitmap.getWidth() / 2 + horizontalOffset;
		double top = layerXY.y - bitmap.getHeight() / 2 + verticalOffset;
		return tapXY.x >= left && tapXY.x <= left + bitmap.getWidth()
				&& tapXY.y >= top && tapXY.y <= top + bitmap.getHeight();
	}

	@Override
	public void draw(BoundingBox boundingBox, byte zoomLevel, Canvas canvas, Point topLeftPoint) {
		// Unlike mapsforge's Marker, which skips drawing when the bitmap lies wholly outside the
		// canvas, this stub draws it wherever it falls.
		if (latLong == null || bitmap == null) {
			return;
		}
		Point pixels = MercatorProjection.toPixels(latLong, zoomLevel, displayModel.getTileSize());
		canvas.drawBitmap(bitmap, (int) Math.round(pixels.x - topLeftPoint.x) - bitmap.getWidth() / 2 + horizontalOffset,
				(int) Math.round(pixels.y - topLeftPoint.y) - bitmap.getHeight() / 2 + verticalOffset);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	@Override
	public LatLong getPosition() {
		return latLong;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setLatLong(LatLong latLong) {
		this.latLong = latLong;
	}
}
