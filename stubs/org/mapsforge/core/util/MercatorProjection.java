// Stand-in for mapsforge 0.5, written for this project (not the real library).
package org.mapsforge.core.util;

import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Point;

/**
 * Web Mercator: converts degrees to pixels on a map of square tiles and back.
 */
public final class MercatorProjection {
	private static final double EARTH_CIRCUMFERENCE = 40075016.686;
	private static final double MAX_LATITUDE = 85.05112877980659;

	public static double getMapSize(byte zoomLevel, int tileSize) {
		return Math.scalb((double) tileSize, zoomLevel);
	}

	public static double longitudeToPixelX(double longitude, byte zoomLevel, int tileSize) {
		return (longitude + 180) / 360 * getMapSize(zoomLevel, tileSize);
	}

	public static double latitudeToPixelY(double latitude, byte zoomLevel, int tileSize) {
		double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
		double sinLatitude = Math.sin(Math.toRadians(lat));
		double y = 0.5 - Math.log((1 + sinLatitude) / (1 - sinLatitude)) / (4 * Math.PI);
		return y * getMapSize(zoomLevel, tileSize);
	}

	public static Point toPixels(LatLong latLong, byte zoomLevel, int tileSize) {
		return new Point(longitudeToPixelX(latLong.longitude, zoomLevel, tileSize),
				latitudeToPixelY(latLong.latitude, zoomLevel, tileSize));
	}

	/**
	 * Pixels outside the map, from 0 to the map size, are converted here and in pixelYToLatitude
	 * without complaint; mapsforge throws IllegalArgumentException for such coordinates.
	 */
	public static double pixelXToLongitude(double pixelX, byte zoomLevel, int tileSize) {
		return 360 * pixelX / getMapSize(zoomLevel, tileSize) - 180;
	}

	public static double pixelYToLatitude(double pixelY, byte zoomLevel, int tileSize) {
		double y = 0.5 - pixelY / getMapSize(zoomLevel, tileSize);
		return 90 - 360 * Math.atan(Math.exp(-y * 2 * Math.PI)) / Math.PI;
	}

	/**
	 * @return metres per pixel at the given latitude.
	 */
	public static double groundResolution(double latitude, byte zoomLevel, int tileSize) {
		return Math.cos(Math.toRadians(latitude)) * EARTH_CIRCUMFERENCE / getMapSize(zoomLevel, tileSize);
	}
}
