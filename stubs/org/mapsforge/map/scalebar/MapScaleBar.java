// Stand-in for mapsforge 0.5, written for this project (not the real library).
package org.mapsforge.map.scalebar;

/**
 * The stand-in's map view draws no scale bar.
 */
public class MapScaleBar {

	public void setVisible(boolean visible) {
	}
}
