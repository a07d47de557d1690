package net.jalnevan.core;

import android.content.Context;
import android.location.Location;
import android.view.Display;

import net.jalnevan.core.util.SystemUtil;

import org.mapsforge.core.graphics.Bitmap;
import org.mapsforge.map.model.MapViewPosition;

class LocationUpdateListener extends GpsLocationOverlay {
				
	final EventLocationMapActivity2 activity;
	
	LocationUpdateListener(EventLocationMapActivity2 activity, 
					final Context context,
					final Display display,
					final MapViewPosition mapViewPosition,
					final Bitmap bitmap) {
		super(context, display, mapViewPosition, bitmap);
		
		this.activity = activity;
		
	}
	
	/**
	 * Same gate as the fused listener, but a fix outside the map stops the sensor locating and
	 * also clears the drawn position.
	 */
	@Override
	public void onLocationChanged(Location location) {

		synchronized (this) {
			if (EventLocationMapActivity2.locationPending) {
				if (SystemUtil.isOutOfBounds(location.getLatitude(), location.getLongitude())) {
					EventLocationMapActivity2.locationOnMap = false;
					EventLocationMapActivity2.locationPending = false;

			    	activity.showToast(activity, activity.getString(StringResources.mylocation_outsidemap));

					activity.locationSource.stopLocating();
					clearLocation();
				} else {
				    EventLocationMapActivity2.locationOnMap = true;

					if (EventLocationMapActivity2.centerOnFirstFix) {
						centerOnFix();
						EventLocationMapActivity2.centerOnFirstFix = false;
					}

					super.onLocationChanged(location);
				}
			}
		}
	}
}
