// Stand-in for mapsforge 0.5, written for this project (not the real library).
package org.mapsforge.map.model;

public class FrameBufferModel {

	/**
	 * @return how much larger than the view the drawn area is.
	 */
	public double getOverdrawFactor() {
		return 1.2;
	}
}
