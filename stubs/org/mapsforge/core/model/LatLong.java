// Stand-in for mapsforge 0.5, written for this project (not the real library).
package org.mapsforge.core.model;

public class LatLong {
	public final double latitude;
	public final double longitude;

	public LatLong(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
