// Stand-in for mapsforge 0.5, written for this project (not the real library).
package org.mapsforge.core.model;

public class Point {
	public final double x;
	public final double y;

	public Point(double x, double y) {
		this.x = x;
		this.y = y;
	}
}
