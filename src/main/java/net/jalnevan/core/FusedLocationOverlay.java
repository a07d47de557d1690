/*
 * Shows the device position on the map from fused location updates, reusing the accuracy circle,
 * chevron and compass handling of SensorLocationOverlay. Each update moves both drawn items, sizes
 * the circle and may recenter the map.
 */
package net.jalnevan.core;

import android.content.Context;
import android.location.Location;
import android.view.Display;

import org.mapsforge.core.graphics.Bitmap;
import org.mapsforge.core.model.LatLong;

/**
 * Location overlay fed by location updates from Google Play services.
 */
public class FusedLocationOverlay extends SensorLocationOverlay
		implements com.google.android.gms.location.LocationListener {

	public FusedLocationOverlay(Context context, Display display, org.mapsforge.map.model.MapViewPosition mapPosition, Bitmap bitmap) {
		super(context, display, mapPosition, bitmap);
	}

	/**
	 * Registers no location request itself. It only marks the overlay as locating, gives the two
	 * child items drawn by this layer its display model, and starts the compass sensors.
	 */
	@Override
	public synchronized boolean startLocating(boolean centerAtFirstFix) {
		this.locating = true;
		this.centerPending = centerAtFirstFix;
		this.accuracyCircle.setDisplayModel(displayModel);
		this.chevronLayer.setDisplayModel(displayModel);
		startSensors();
		return true;
	}

	@Override
	public void onLocationChanged(Location location) {
		synchronized (this) {
			this.lastLocation = location;
			LatLong latLong = toGeoPoint(location);
			this.chevronLayer.setLatLong(latLong);
			this.accuracyCircle.setLatLong(latLong);
			// An accuracy of 0 means none is known, so a fixed 40 m circle is drawn instead.
			if (location.getAccuracy() != 0) {
				this.accuracyCircle.setRadius(location.getAccuracy());
			} else {
				// use this default accuracy circle
				this.accuracyCircle.setRadius(40f);
			}

			if (this.centerPending || this.centerOnFix) {
				this.centerPending = false;
				this.mapPosition.setCenter(latLong);
			}
			requestRedraw();
		}
	}
}
