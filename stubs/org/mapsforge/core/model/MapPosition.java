// Stand-in for mapsforge 0.5, written for this project (not the real library).
package org.mapsforge.core.model;

public class MapPosition {
	public final LatLong latLong;
	public final byte zoomLevel;

	public MapPosition(LatLong latLong, byte zoomLevel) {
		this.latLong = latLong;
		this.zoomLevel = zoomLevel;
	}
}
