/*
 * The location overlay used without Play services. It applies the same bounds screening as
 * GpsLocationListener, but an out-of-bounds fix stops the overlay's own locating and clears the
 * drawn location.
 */
package net.jalnevan.core;

import android.content.Context;
import android.location.Location;
import android.view.Display;

import net.jalnevan.core.util.SystemUtil;

import org.mapsforge.core.graphics.Bitmap;
import org.mapsforge.map.model.MapViewPosition;

class LocationUpdateListener extends GpsLocationOverlay {
				
	final BaseMapActivity activity;
	
	LocationUpdateListener(BaseMapActivity activity, 
					final Context context,
					final Display display,
					final MapViewPosition mapViewPosition,
					final Bitmap bitmap) {
		super(context, display, mapViewPosition, bitmap);
		
		this.activity = activity;
		
	}
	
	@Override
	public void onLocationChanged(Location location) {

		synchronized (this) {
			if (BaseMapActivity.locationPending) {
				if (SystemUtil.isOutOfBounds(location.getLatitude(), location.getLongitude())) {
					BaseMapActivity.locationOnMap = false;
					BaseMapActivity.locationPending = false;

			    	activity.showToast(activity, activity.getString(StringResources.mylocation_outsidemap));

					// This path has no fused updates to remove, so it stops locating directly and
					// erases the shown position.
					activity.locationSource.stopLocating();
					clearLocation();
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
