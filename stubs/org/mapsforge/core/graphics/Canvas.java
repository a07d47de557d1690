// Stand-in for mapsforge 0.5, written for this project (not the real library).
package org.mapsforge.core.graphics;

/**
 * The Android canvas that the map view hands to its layers.
 */
public class Canvas {
	private final android.graphics.Canvas canvas;

	public Canvas(android.graphics.Canvas canvas) {
		this.canvas = canvas;
	}

	public void drawBitmap(Bitmap bitmap, int left, int top) {
		canvas.drawBitmap(bitmap.bitmap, left, top, null);
	}

	public void drawCircle(int x, int y, int radius, Paint paint) {
		canvas.drawCircle(x, y, radius, paint.paint);
	}

	public void fillRect(int left, int top, int right, int bottom, int color) {
		android.graphics.Paint paint = new android.graphics.Paint();
		paint.setColor(color);
		canvas.drawRect(left, top, right, bottom, paint);
	}
}
