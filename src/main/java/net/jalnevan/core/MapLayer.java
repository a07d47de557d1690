/*
 * A mapsforge Marker with nothing added; position, bitmap and pixel offsets pass straight to
 * Marker.
 */
package net.jalnevan.core;

import org.mapsforge.core.graphics.Bitmap;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.map.layer.overlay.Marker;

public class MapLayer extends Marker {

	public MapLayer(LatLong geoPoint, Bitmap bitmap, int xOffset,
			int yOffset) {
		
		super(geoPoint, bitmap, xOffset, yOffset);
	}
	
	
}
