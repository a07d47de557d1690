// Stand-in for mapsforge 0.5, written for this project (not the real library).
package org.mapsforge.map.android.graphics;

public final class AndroidResourceBitmap {

	/**
	 * The stand-in caches no resource bitmaps, so there is nothing to clear.
	 */
	public static void clearResourceBitmaps() {
	}
}
