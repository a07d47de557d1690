// Stand-in for mapsforge 0.5, written for this project (not the real library).
package org.mapsforge.map.model;

import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.MapPosition;

/**
 * The map's centre and zoom level, kept between the zoom limits and inside the map limit.
 */
public class MapViewPosition {
	private Runnable onChange;
	private LatLong center = new LatLong(0, 0);
	private byte zoomLevel;
	private byte zoomLevelMin = 0;
	private byte zoomLevelMax = Byte.MAX_VALUE;
	private BoundingBox mapLimit;

	MapViewPosition(Runnable onChange) {
		this.onChange = onChange;
	}

	public synchronized MapPosition getMapPosition() {
		return new MapPosition(center, zoomLevel);
	}

	public synchronized BoundingBox getMapLimit() {
		return mapLimit;
	}

	public void setMapPosition(MapPosition mapPosition) {
		set(mapPosition.latLong, mapPosition.zoomLevel);
	}

	public void setCenter(LatLong latLong) {
		set(latLong, zoomLevel);
	}

	/**
	 * Unlike mapsforge, which throws IllegalArgumentException for a negative maximum or one below
	 * the minimum, this stub accepts any value.
	 */
	public synchronized void setZoomLevelMax(byte zoomLevelMax) {
		this.zoomLevelMax = zoomLevelMax;
		set(center, zoomLevel);
	}

	/**
	 * There is likewise no check for a negative minimum or one above the maximum.
	 */
	public synchronized void setZoomLevelMin(byte zoomLevelMin) {
		this.zoomLevelMin = zoomLevelMin;
		set(center, zoomLevel);
	}

	public synchronized void setMapLimit(BoundingBox mapLimit) {
		this.mapLimit = mapLimit;
		set(center, zoomLevel);
	}

	public synchronized void destroy() {
		onChange = null;
	}

	private synchronized void set(LatLong latLong, byte zoom) {
		center = mapLimit == null ? latLong : new LatLong(
				clamp(latLong.latitude, mapLimit.minLatitude, mapLimit.maxLatitude),
				clamp(latLong.longitude, mapLimit.minLongitude, mapLimit.maxLongitude));
		zoomLevel = (byte) clamp(zoom, zoomLevelMin, zoomLevelMax);
		if (onChange != null) {
			onChange.run();
		}
	}

	private static double clamp(double value, double min, double max) {
		return Math.max(min, Math.min(max, value));
	}
}
