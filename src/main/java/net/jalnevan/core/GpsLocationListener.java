package net.jalnevan.core;

import android.content.Context;
import android.location.Location;
import android.view.Display;

import net.jalnevan.core.util.SystemUtil;

import org.mapsforge.core.graphics.Bitmap;
import org.mapsforge.map.model.MapViewPosition;

class GpsLocationListener extends FusedLocationOverlay {
			
	final EventLocationMapActivity2 activity;
	
	GpsLocationListener(EventLocationMapActivity2 activity, 
					final Context context,
					final Display display,
					final MapViewPosition mapViewPosition,
					final Bitmap bitmap) {
		super(context, display, mapViewPosition, bitmap);
		
		this.activity = activity;
		
	}
	
	/**
	 * Fixes are ignored until a location has been requested. A fix outside the map drops updates
	 * and closes the gate; a fix inside the map marks it shown and centres it once.
	 */
	@Override
	public void onLocationChanged(Location location) {

		synchronized (this) {
			if (EventLocationMapActivity2.locationPending) {
				if (SystemUtil.isOutOfBounds(location.getLatitude(), location.getLongitude())) {
					if (EventLocationMapActivity2.locationOnMap) {
						// Updates are only removed if they were requested, which needs
						// locationOnMap.
						activity.removeLocationUpdates();
					}

					EventLocationMapActivity2.locationOnMap = false;
					EventLocationMapActivity2.locationPending = false;

			    	activity.showToast(activity, activity.getString(StringResources.mylocation_outsidemap));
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
