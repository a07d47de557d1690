/*
 * Rebuilds the map's point markers from the activity's current result mode: it clears the
 * overlays, loads a pin list, updates the action bar subtitle, then adds one marker layer per pin
 * and finally the location layer to the first layer manager. Callers store the mode's input
 * through the setters and set resultMode on the activity before posting the task, as the menu
 * listener does for itineraries.
 */
package net.jalnevan.core;

import java.util.ArrayList;
import java.util.List;

import net.jalnevan.core.poi.PoiPin;
import net.jalnevan.core.poi.PoiType;
import net.jalnevan.core.util.SystemUtil;

import org.mapsforge.core.model.LatLong;

final class MarkerRefreshTask implements Runnable {
	
	final PrimaryMapActivity activity;
	
	/**
	 * Inputs for the itinerary, suggestion and text-search modes; each is read only when run
	 * executes, so the value set last before posting wins.
	 */
	private int itineraryId;
	private String suggestionId;
	private String searchQuery;
		
	MarkerRefreshTask(PrimaryMapActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * The itinerary id comes from the clicked menu item id.
	 */
	private List findByItinerary(int itineraryId) {
		return activity.getDbHelper().getPoisByItType(itineraryId);
	}
	
	private List findByName(String name) {
		// A null query yields null, which mode 1 shows as a count of 0 with only the location
		// layer added.
		return (name != null) ? activity.getDbHelper().searchPois(name) : null;
	}
	
	private void updateMarkers() {
		activity.clearOverlays();
		List relevantPoints = null;
		// result modes: 0 = category filter, 1 = text search, 2 = picked suggestion, 3 = itinerary
		if(activity.resultMode == 0) {
			relevantPoints = collectSelectedIds();
		} else if(activity.resultMode == 1) {
			relevantPoints = findByName(getSearchQuery());
		} else if(activity.resultMode == 2) {
			relevantPoints = activity.queryPlaces(getSuggestionId());
		} else if(activity.resultMode == 3) {
			relevantPoints = findByItinerary(getItineraryId()); 
		}
		// A mode outside 0 to 3 leaves the list null and the subtitle unchanged, so only the
		// location layer is re-added.
		if(activity.getSupportActionBar() != null) {
			if(activity.resultMode == 0) {
				activity.getSupportActionBar().setSubtitle(activity.getString(StringResources.actionbar_subtitle_categories));
			} else if ((activity.resultMode == 1) || 
				(activity.resultMode == 2)) {
				// The count is 0 for both a null and an empty list; with seven pins the subtitle
				// is the search-result text followed by (7).
				int resultCount = 0;
				if((relevantPoints != null) && (relevantPoints.size() != 0)) {
					resultCount = relevantPoints.size();
				}
				activity.getSupportActionBar().setSubtitle(activity.getString(StringResources.actionbar_search_result) + " (" + resultCount + ")"); 
			} else if(activity.resultMode == 3) {
				activity.getSupportActionBar().setSubtitle(activity.getString(StringResources.actionbar_subtitle_prefix)+ " " + 
					activity.getDbHelper().getItTypeName(getItineraryId()));
			}
		}
		if(relevantPoints != null) {
			if((activity.resultMode != 0)) {
				activity.showPlaces(relevantPoints);
			}
			int size = relevantPoints.size();
			for(int i = 0; i < size; i++) {
				// Each element must be a PoiPin, or the cast throws ClassCastException; titles are
				// wrapped with a limit of 4 and both colors passed as 0.
				PoiPin point = (PoiPin) relevantPoints.get(i);
				int pinId = point.getPoiId();
				LatLong location = new LatLong(point.getLat(), point.getLon());
				int itemType = point.getTypeId();
				String pinTitle = point.getPoiName();
				int lineLimit = 4;
				String processedTitle = SystemUtil.wrapText(pinTitle, lineLimit);
				int textColor = 0;
				int bgColor = 0;
				PoiMarkerFactory pinFactory = new PoiMarkerFactory(location, itemType, processedTitle, activity, pinId, textColor, bgColor);
				// Every pin is added to the layer at index 0 of layerManagers, so that index must hold
				// this layer type.
				org.mapsforge.map.layer.LayerManager markerLayer = (org.mapsforge.map.layer.LayerManager) activity.layerManagers.get(0);
				// A factory that produced no layer is skipped, so fewer pins than list entries can
				// appear.
				if (pinFactory.getMarkerLayer() != null) {
					markerLayer.getLayers().add(pinFactory.getMarkerLayer());
				}
			}
			((org.mapsforge.map.layer.LayerManager) activity.layerManagers.get(0)).getLayers().add(activity.locationSource);
		} else {
			((org.mapsforge.map.layer.LayerManager) activity.layerManagers.get(0)).getLayers().add(activity.locationSource);
		}
	}
	
	/**
	 * Builds the mode 0 filter as string ids. Singly selected subcategories take priority: if any
	 * exist, only those are used, so ids 12 and 15 become {"12", "15"}; otherwise each subcategory
	 * whose isSelected is true is used. An empty selection returns null without querying.
	 */
	private List collectSelectedIds() {
		List list = new ArrayList();
		for(int i = 0; i < BaseActivity.poiCategories.size(); i++) {
			PoiType category = (PoiType) BaseActivity.poiCategories.get(i);
			for(int j = 0; j < category.getPoiTypeList().size(); j++) {
				PoiType subCat = (PoiType) category.getPoiTypeList().get(j);
				if(subCat.isSelectedSingly()) {
					list.add(Integer.toString(subCat.getId()));
					// This static flag is never cleared in this class, so once set, later runs
					// skip the second pass even when no single selection remains.
					BaseActivity.hasPendingSelection = true;
				}
			}
		}
		if(!BaseActivity.hasPendingSelection) {
			for(int i = 0; i < BaseActivity.poiCategories.size(); i++) {
				PoiType category = (PoiType) BaseActivity.poiCategories.get(i);
				for(int j = 0; j < category.getPoiTypeList().size(); j++) {
					PoiType subCat = (PoiType) category.getPoiTypeList().get(j);
					if(!BaseActivity.hasPendingSelection) {
						if(subCat.isSelected()) {
							list.add(Integer.toString(subCat.getId()));
						}
					}
				}
			}
		}
		String [] categorySelection;
		categorySelection = new String[list.size()];
		list.toArray(categorySelection);
		
		List pinList = null;
		if(categorySelection != null) {
			if(categorySelection.length > 0) {
				pinList = activity.getDbHelper().getPoisByTypeIds(categorySelection);			
			} else {
				pinList = null;
			}
		} else {
			pinList = null;
		}
		return pinList;
	}
	
	public int getItineraryId() {
		return itineraryId;
	}
	
	public void setItineraryId(int itineraryId) {
		this.itineraryId = itineraryId;
	}
	
	public void setSuggestionId(String suggestionId) {
		this.suggestionId = suggestionId;
	}
	
	public String getSuggestionId() {
		return this.suggestionId;
	}
	
	public void setSearchQuery(String searchQuery) {
		this.searchQuery = searchQuery;
	}
	
	public String getSearchQuery() {
		return this.searchQuery;
	}

	@Override
	public void run() {
		updateMarkers();		
	}
}
