package net.jalnevan.core;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.TextView;

import net.jalnevan.core.util.SystemUtil;
import net.jalnevan.core.util.ViewHelper;

import org.mapsforge.core.graphics.Bitmap;
import org.mapsforge.core.model.LatLong;

/**
 * POI marker that shows a balloon with the title and distance when tapped.
 */
class PoiBalloonMarker extends PoiMarker {
	final Activity activity;
	final LatLong geoPoint;
	final String title;
	final Bitmap icon;
	final PoiMarkerFactory owner;
	final int poiId;

	PoiBalloonMarker(PoiMarkerFactory owner, LatLong geoPoint, Bitmap bitmap, int horizontalOffset,
	                        int verticalOffset, Activity activity, LatLong geoPoint1, String title, Bitmap icon, int poiId) {
		super(geoPoint, bitmap, horizontalOffset, verticalOffset);

		// Save the factory and the Activity instance for creating the balloon later
		this.owner = owner;
		this.activity = activity;
		this.geoPoint = geoPoint1;
		this.title = title;
		this.icon = icon;

		this.poiId = poiId; // POI map item ID
	}

	public boolean showBalloon(BaseMapActivity activity) {

		TextView textView = new TextView(this.activity);

		ViewHelper.setBackground(textView,
				ContextCompat.getDrawable(this.activity, DrawableResources.balloon_overlay_unfocused));
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		textView.setTextColor(Color.WHITE);
		textView.setTypeface(textView.getTypeface(), Typeface.BOLD);

		// Get distance info from the current location to display in the balloon
		SensorLocationOverlay locationOverlay = activity.getLocationSource();
		// Without a last known fix the balloon shows only the title.
		String distanceHint = "";
		if (locationOverlay.getLastLocation() != null) {
			// Show distance info in balloon
			double myLongitude = locationOverlay.getLastLocation().getLongitude();
			double myLatitude = locationOverlay.getLastLocation().getLatitude();
			// Distance is computed with float precision from this POI to the last fix, and shown on
			// a line of its own.
			distanceHint = AppConfig.NEW_LINE +
					SystemUtil.formatDistance((float) geoPoint.latitude, (float) geoPoint.longitude, (float) myLatitude, (float) myLongitude);
			textView.setText(title + distanceHint);
		}
		else
			textView.setText(title);

		 // Create the actual balloon bitmap in advance
		Bitmap bmpballoon = ViewHelper.toBitmap(this.activity, textView);

		bmpballoon.incrementRefCount();

		// Instantiate the MapLayer instance containing the showed balloon and
		// that handles taps on this balloon.
		// Passing the current balloon marker layer to access geoPoint, etc.
		owner.balloonLayer = new PoiDetailTapHandler(this, geoPoint, bmpballoon, 0,
				-(icon.getHeight()) - (bmpballoon.getHeight()) / 2, activity);

		// Setting the static field keeps this factory reachable while its balloon is on the map.
		BaseMapActivity.balloonFactory = owner;
		// A new balloon layer replaces the reference in owner.balloonLayer; any earlier one is
		// still on the map unless removed by a tap away.
		((org.mapsforge.map.layer.LayerManager) activity.layerManagers.get(0)).getLayers().add(owner.balloonLayer);

		return true;
	}

	@Override
	public boolean onTap(LatLong tapLatLong, org.mapsforge.core.model.Point layerXY, org.mapsforge.core.model.Point tapXY) {
		BaseMapActivity appActivity = (BaseMapActivity) activity;

		// A tap without points is a request to show the balloon directly
		boolean forced = layerXY == null && tapXY == null;

		 // Determine if current tap has occurred on this marker
		boolean onItem = !forced && contains(layerXY, tapXY);

		// Show the balloon if the marker was tapped, otherwise hide the current balloon.
		if (!onItem && !forced) {
			// A tap elsewhere removes this factory's balloon and returns false so other layers can
			// handle the tap.
			if (owner.balloonLayer != null) {
				((org.mapsforge.map.layer.LayerManager) appActivity.layerManagers.get(0)).getLayers()
						.remove(owner.balloonLayer);
			}
			onItem = false;
		}
		else {
			onItem = showBalloon(appActivity);
		}

		return onItem;
	}

	@Override
	protected void onAdd() {
		super.onAdd();
	}

	@Override
	public synchronized void onDestroy() {
		super.onDestroy();
	}
}
