package net.jalnevan.core;

import org.mapsforge.a.c.c;
import org.mapsforge.map.b.c.b;

/**
 * Map marker for a POI.
 */
public class PoiMarker extends b {

	/**
	 * Offsets move the bitmap relative to latLong, in pixels.
	 */
	public PoiMarker(c latLong, org.mapsforge.a.a.b bitmap, int horizontalOffset, int verticalOffset) {
		super(latLong, bitmap, horizontalOffset, verticalOffset);
	}
}
