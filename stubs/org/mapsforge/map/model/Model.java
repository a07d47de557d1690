// Stand-in for mapsforge 0.5, written for this project (not the real library).
package org.mapsforge.map.model;

import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.MapPosition;
import org.mapsforge.map.model.common.PreferencesFacade;

/**
 * What a map view shows: its position, tile size, frame buffer and size.
 */
public class Model {
	public final DisplayModel displayModel = new DisplayModel();
	public final FrameBufferModel frameBufferModel = new FrameBufferModel();
	public final MapViewDimension mapViewDimension = new MapViewDimension();
	public final MapViewPosition mapViewPosition;

	/**
	 * @param onChange run whenever the map position changes
	 */
	public Model(Runnable onChange) {
		mapViewPosition = new MapViewPosition(onChange);
	}

	/**
	 * Restores the map position that save() stored, if there is one.
	 */
	public void init(PreferencesFacade preferencesFacade) {
		double latitude = preferencesFacade.getDouble("latitude", Double.NaN);
		double longitude = preferencesFacade.getDouble("longitude", Double.NaN);
		if (!Double.isNaN(latitude) && !Double.isNaN(longitude)) {
			mapViewPosition.setMapPosition(new MapPosition(new LatLong(latitude, longitude),
					preferencesFacade.getByte("zoomLevel", (byte) 0)));
		}
	}

	public void save(PreferencesFacade preferencesFacade) {
		MapPosition mapPosition = mapViewPosition.getMapPosition();
		preferencesFacade.putDouble("latitude", mapPosition.latLong.latitude);
		preferencesFacade.putDouble("longitude", mapPosition.latLong.longitude);
		preferencesFacade.putByte("zoomLevel", mapPosition.zoomLevel);
	}
}
