// Stand-in for mapsforge 0.5, written for this project (not the real library).
package org.mapsforge.core.model;

public class Dimension {
	public final int width;
	public final int height;

	public Dimension(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
