/*
 * Shows on an EventLocationMapActivity the places found for a stored id; setPendingId must be
 * called before run. loadPlaces queries by the id as a string, sets the action bar title to the
 * event title, fits the first map to the results and adds one marker per place. Each marker's
 * onTap is called at its own point before it is added.
 */
package net.jalnevan.core;

import java.util.List;

import net.jalnevan.core.poi.PoiPin;
import net.jalnevan.core.util.SystemUtil;

import org.mapsforge.core.model.LatLong;
import org.mapsforge.map.layer.LayerManager;

final class PlaceLoader implements Runnable {

	final EventLocationMapActivity activity;
	
	private int pendingId;
	
	PlaceLoader(EventLocationMapActivity activity) {
		this.activity = activity;
	}
	
	private void loadPlaces() {
		
		List places = activity.queryPlaces(Integer.toString(getPendingId()));

		if (activity.getSupportActionBar() != null) {
			activity.getSupportActionBar().setTitle(activity.eventTitle);
		}
		
		// Only a null result shows the toast; an empty list adds no markers, and showPlaces leaves
		// the map unchanged.
		if (places != null) {

			activity.showPlaces(places);
			
			for (Object obj : places) {
				PoiPin poiPin = (PoiPin)obj;
				
				int iconId = poiPin.getTypeId();
				int poiId = poiPin.getPoiId();
				LatLong point = new LatLong(poiPin.getLat(), poiPin.getLon());
				
				PoiMarkerFactory poiMarker = new PoiMarkerFactory(
					point,
							iconId,
							SystemUtil.wrapText(poiPin.getPoiName(), 4),
							activity,
							poiId,
							0,
							0);
				
				// A marker whose layer could not be built is skipped and not added.
				if (poiMarker.getMarkerLayer() == null) {
					continue;
				}
				poiMarker.getMarkerLayer().onTap(point, null, null);
				
				((LayerManager) activity.layerManagers.get(0)).getLayers().add(poiMarker.getMarkerLayer());
			}
			
		} else {

	    	activity.showToast(activity, activity.getBaseContext().getString(
					StringResources.no_places_found));
	    	
		}
	}
	
	public int getPendingId() {
		return this.pendingId;
	}
	
	public void setPendingId(int pendingId) {
		this.pendingId = pendingId;
	}
	
    @Override
    public void run() {
    	loadPlaces();
    }
}
