// Stand-in for mapsforge 0.5, written for this project (not the real library).
package org.mapsforge.core.util;

import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.Dimension;

public final class LatLongUtils {

	/**
	 * @return the largest zoom level at which the box fits into the dimension (Web Mercator).
	 */
	public static byte zoomForBounds(Dimension dimension, BoundingBox boundingBox, int tileSize) {
		byte zero = 0;
		double width = MercatorProjection.longitudeToPixelX(boundingBox.maxLongitude, zero, tileSize)
				- MercatorProjection.longitudeToPixelX(boundingBox.minLongitude, zero, tileSize);
		double height = MercatorProjection.latitudeToPixelY(boundingBox.minLatitude, zero, tileSize)
				- MercatorProjection.latitudeToPixelY(boundingBox.maxLatitude, zero, tileSize);
		double zoom = Math.min(log2(dimension.width / width), log2(dimension.height / height));
		return (byte) Math.max(0, Math.min(Byte.MAX_VALUE, Math.floor(zoom)));
	}

	private static double log2(double value) {
		return Math.log(value) / Math.log(2);
	}
}
