// Stand-in for Google Play services, written for this project (not the real library).
package com.google.android.gms.ads;

/**
 * A banner's size in dp; a width of -1 fills the screen's width.
 */
public final class AdSize {

    /**
     * Play services gives SMART_BANNER an automatic height, not a fixed 50.
     */
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
