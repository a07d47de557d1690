// Stand-in for mapsforge 0.5, written for this project (not the real library).
package org.mapsforge.map.android.graphics;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import org.mapsforge.core.graphics.Bitmap;
import org.mapsforge.core.graphics.GraphicFactory;
import org.mapsforge.core.graphics.Paint;

public final class AndroidGraphicFactory implements GraphicFactory {
	public static AndroidGraphicFactory INSTANCE;

	private AndroidGraphicFactory() {
	}

	/**
	 * The application is not used here; mapsforge reads the screen density from it to set the
	 * device scale factor.
	 */
	public static void createInstance(Application application) {
		INSTANCE = new AndroidGraphicFactory();
	}

	/**
	 * Draws the drawable at its intrinsic size into a new bitmap.
	 */
	public static Bitmap convertToBitmap(Drawable drawable) {
		int width = Math.max(1, drawable.getIntrinsicWidth());
		int height = Math.max(1, drawable.getIntrinsicHeight());
		android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height,
				android.graphics.Bitmap.Config.ARGB_8888);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(new android.graphics.Canvas(bitmap));
		return new Bitmap(bitmap);
	}

	@Override
	public Paint createPaint() {
		return new Paint();
	}

	@Override
	public int createColor(int alpha, int red, int green, int blue) {
		return Color.argb(alpha, red, green, blue);
	}
}
