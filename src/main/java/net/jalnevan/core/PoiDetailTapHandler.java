package net.jalnevan.core;

import android.content.Intent;

import org.mapsforge.core.graphics.Bitmap;
import org.mapsforge.core.model.LatLong;

/**
 * Balloon layer that opens the POI details when tapped and hides itself otherwise.
 */
class PoiDetailTapHandler extends MapLayer {
	final PoiBalloonMarker owner;
	final BaseMapActivity mapActivity;

	PoiDetailTapHandler(PoiBalloonMarker owner, LatLong geoPoint, Bitmap bitmap, int horizontalOffset,
	                           int verticalOffset, BaseMapActivity mapActivity) {
		super(geoPoint, bitmap, horizontalOffset, verticalOffset);

		// Save the marker layer instance for accessing layers and balloon
		this.owner = owner;
		this.mapActivity = mapActivity;
	}

	@Override
	public boolean onTap(LatLong tapLatLong, org.mapsforge.core.model.Point layerXY, org.mapsforge.core.model.Point tapXY) {
		// Returning true consumes the tap; false lets other layers see it.
		boolean onItem;

		// Check if current tap has occurred inside the balloon
		if (this.contains(layerXY, tapXY)) {
			// Start POI details activity
			Intent poiIntent = new Intent(owner.activity.getBaseContext(), PoiDetailActivity.class);
			// Put the POI item id extra
			poiIntent.putExtra("poi_id", owner.poiId);
			// The balloon is left on the map while the details open.
			owner.activity.startActivity(poiIntent);
			onItem = true;
		}
		else {
			// Dismiss the balloon
			if (owner.owner.balloonLayer != null) {
				((org.mapsforge.map.layer.LayerManager) mapActivity.layerManagers.get(0)).getLayers()
						.remove(owner.owner.balloonLayer);
			}
			onItem = false;
		}

		return onItem;
	}
}
