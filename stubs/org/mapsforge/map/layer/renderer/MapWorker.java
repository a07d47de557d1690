// Stand-in for mapsforge 0.5, written for this project (not the real library).
package org.mapsforge.map.layer.renderer;

public final class MapWorker {
	/**
	 * Whether rendering times are logged; the stand-in renders nothing to time.
	 */
	public static boolean DEBUG_TIMING = false;
}
