/*
 * Plain mapsforge marker for a point of interest, passing position, bitmap and pixel offsets
 * straight to Marker.
 */
package net.jalnevan.core;

import org.mapsforge.core.model.LatLong;
import org.mapsforge.map.layer.overlay.Marker;

/**
 * Map marker for a POI.
 */
public class PoiMarker extends Marker {

	public PoiMarker(LatLong latLong, org.mapsforge.core.graphics.Bitmap bitmap, int horizontalOffset, int verticalOffset) {
		super(latLong, bitmap, horizontalOffset, verticalOffset);
	}
}
