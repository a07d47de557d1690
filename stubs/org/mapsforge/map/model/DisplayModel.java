// Stand-in for mapsforge 0.5, written for this project (not the real library).
package org.mapsforge.map.model;

public class DisplayModel {

	/**
	 * @return the side of a square map tile in pixels.
	 */
	public int getTileSize() {
		// Fixed here; mapsforge scales it with screen density.
		return 256;
	}
}
