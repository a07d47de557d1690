/*
 * Shows the device position from the platform location service, using the best enabled provider
 * for fine accuracy and choosing again whenever a provider is enabled or disabled. startLocating
 * picks a provider and, only on success, arms first-fix centering and sets the child display
 * models. Each fix then moves the chevron and circle and may recenter the map. The locating flag
 * guards stopLocating, so updates and sensors are removed only while registered.
 */
package net.jalnevan.core;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Display;

import org.mapsforge.core.graphics.Bitmap;
import org.mapsforge.core.model.LatLong;

/**
 * Location overlay fed by the platform LocationManager.
 */
public class GpsLocationOverlay extends SensorLocationOverlay implements LocationListener {

	public GpsLocationOverlay(Context context, Display display, org.mapsforge.map.model.MapViewPosition mapPosition, Bitmap bitmap) {
		super(context, display, mapPosition, bitmap);
		this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * Stops first, so a repeated call replaces the old registration rather than adding a second
	 * one. If no enabled provider matches, it returns false and locating stays false.
	 */
	private synchronized boolean startLocationUpdates() {
		stopLocating();
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		String bestProvider = this.locationManager.getBestProvider(criteria, true);
		if (bestProvider == null) {
			return false;
		}

		// Updates come at most every 1500 ms, with no minimum distance.
		this.locationManager.requestLocationUpdates(bestProvider, 1500, 0, this);
		this.locating = true;
		startSensors();
		return true;
	}

	@Override
	public synchronized boolean startLocating(boolean centerAtFirstFix) {
		if (!startLocationUpdates()) {
			return false;
		}

		this.centerPending = centerAtFirstFix;
		this.accuracyCircle.setDisplayModel(displayModel);
		this.chevronLayer.setDisplayModel(displayModel);
		return true;
	}

	@Override
	public synchronized void stopLocating() {
		if (this.locating) {
			this.locating = false;
			this.locationManager.removeUpdates(this);
			stopSensors();
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		synchronized (this) {
			this.lastLocation = location;
			LatLong latLong = toGeoPoint(location);
			this.chevronLayer.setLatLong(latLong);
			this.accuracyCircle.setLatLong(latLong);
			if (location.getAccuracy() != 0) {
				this.accuracyCircle.setRadius(location.getAccuracy());
			} else {
				// use this default accuracy circle
				this.accuracyCircle.setRadius(40f);
			}

			// centerPending recenters once and is cleared here; centerOnFix recenters on every fix
			// until it is turned off.
			if (this.centerPending || this.centerOnFix) {
				this.centerPending = false;
				this.mapPosition.setCenter(latLong);
			}
			requestRedraw();
		}
	}

	/**
	 * Picks again from the providers still enabled; if none is left, updates stay stopped.
	 */
	@Override
	public void onProviderDisabled(String provider) {
		startLocationUpdates();
	}

	@Override
	public void onProviderEnabled(String provider) {
		startLocationUpdates();
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

}
