// Stand-in for mapsforge 0.5, written for this project (not the real library).
package org.mapsforge.core.graphics;

/**
 * An Android bitmap with a reference count, as layers draw it.
 */
public class Bitmap {
	final android.graphics.Bitmap bitmap;
	private int refCount = 1;

	public Bitmap(android.graphics.Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	/**
	 * No decrement exists here, so the bitmap is never recycled.
	 */
	public synchronized void incrementRefCount() {
		refCount++;
	}
}
