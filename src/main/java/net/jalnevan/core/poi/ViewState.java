package net.jalnevan.core.poi;

/**
 * Properties of a map as stored in map_prop: its start position and zoom, and its bounds. Nothing
 * checks that the minimum is below the maximum, so crossing the antimeridian is not handled here.
 */
public class ViewState {

	private int id;
	private int mapId;

	private double minLongitude;
	private double maxLatitude;

	private double maxLongitude;
	private double minLatitude;
	private double initLongitude;
	private double initLatitude;
	
	/**
	 * Zoom levels, narrowed to byte.
	 */
	private byte initZoomLevel;
	private byte minZoomLevel;
	private byte maxZoomLevel;

	public double getMinLongitude() {
		return minLongitude;
	}
	
	public void setInitZoomLevel(byte initZoomLevel) {
		this.initZoomLevel = initZoomLevel;
	}
	
	public void setMinLongitude(double minLongitude) {
		this.minLongitude = minLongitude;
	}
	
	public void setId(int id) {
		this.id = id;
	}

	public double getMaxLatitude() {
		return maxLatitude;
	}

	public void setMinZoomLevel(byte minZoomLevel) {
		this.minZoomLevel = minZoomLevel;
	}
	
	public void setMaxLatitude(double maxLatitude) {
		this.maxLatitude = maxLatitude;
	}
	
	public void setMapId(int mapId) {
		this.mapId = mapId;
	}
	
	public double getMaxLongitude() {
		return maxLongitude;
	}

	public void setMaxZoomLevel(byte maxZoomLevel) {
		this.maxZoomLevel = maxZoomLevel;
	}
	
	public void setMaxLongitude(double maxLongitude) {
		this.maxLongitude = maxLongitude;
	}

	public double getMinLatitude() {
		return minLatitude;
	}

	public void setMinLatitude(double minLatitude) {
		this.minLatitude = minLatitude;
	}

	public double getInitLongitude() {
		return initLongitude;
	}

	public void setInitLongitude(double initLongitude) {
		this.initLongitude = initLongitude;
	}

	public double getInitLatitude() {
		return initLatitude;
	}

	public void setInitLatitude(double initLatitude) {
		this.initLatitude = initLatitude;
	}

	public byte getInitZoomLevel() {
		return initZoomLevel;
	}
	
	public byte getMinZoomLevel() {
		return minZoomLevel;
	}
	
	public byte getMaxZoomLevel() {
		return maxZoomLevel;
	}
}
