/*
 * Screens each fused fix against the map bounds before the overlay draws it, using static flags
 * shared with BaseMapActivity.
 */
package net.jalnevan.core;

import android.content.Context;
import android.location.Location;
import android.view.Display;

import net.jalnevan.core.util.SystemUtil;

import org.mapsforge.core.graphics.Bitmap;
import org.mapsforge.map.model.MapViewPosition;

/**
 * The map screen's location overlay when Play services are available: fused fixes reach it.
 */
class GpsLocationListener extends FusedLocationOverlay {
			
	final BaseMapActivity activity;
	
	GpsLocationListener(BaseMapActivity activity, 
					final Context context,
					final Display display,
					final MapViewPosition mapViewPosition,
					final Bitmap bitmap) {
		super(context, display, mapViewPosition, bitmap);
		
		this.activity = activity;
		
	}
	
	@Override
	public void onLocationChanged(Location location) {

		// Fixes are dropped while no location request is pending. An out-of-bounds fix stops fused
		// updates if they were running, clears both flags and warns the user. An in-bounds fix
		// marks the location as on the map, centers at most once per resume and then lets the
		// overlay draw it.
		synchronized (this) {
			if (BaseMapActivity.locationPending) {
				if (SystemUtil.isOutOfBounds(location.getLatitude(), location.getLongitude())) {
					if (BaseMapActivity.locationOnMap) {
						activity.removeLocationUpdates();
					}

					BaseMapActivity.locationOnMap = false;
					BaseMapActivity.locationPending = false;

			    	activity.showToast(activity, activity.getString(StringResources.mylocation_outsidemap));
				} else {
				    BaseMapActivity.locationOnMap = true;

					if (BaseMapActivity.centerOnFirstFix) {
						centerOnFix();
						BaseMapActivity.centerOnFirstFix = false;
					}

					super.onLocationChanged(location);
				}
			}
		}
	}
}
