// Stand-in for mapsforge 0.5, written for this project (not the real library).
package org.mapsforge.core.graphics;

/**
 * Colour, stroke width and style of what a layer draws, over an Android paint.
 */
public class Paint {
	final android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);

	public void setColor(int color) {
		paint.setColor(color);
	}

	public void setStrokeWidth(float strokeWidth) {
		paint.setStrokeWidth(strokeWidth);
	}

	public void setStyle(Style style) {
		paint.setStyle(style == Style.FILL ? android.graphics.Paint.Style.FILL : android.graphics.Paint.Style.STROKE);
	}
}
