package net.jalnevan.core.poi;

/**
 * Map view snapshot: pixel size, center point and the four edge coordinates. Nothing checks that
 * north is above south or east beyond west, so crossing the antimeridian is not handled here.
 */
public class ViewState {

	private int width;
	private int height;

	private double centerLat;
	private double centerLon;

	private double northBound;
	private double southBound;
	private double eastBound;
	private double westBound;
	
	/**
	 * Three single-byte mode flags whose meaning is left to callers; they default to 0.
	 */
	private byte modeA;
	private byte modeB;
	private byte modeC;

	public double getCenterLat() {
		return centerLat;
	}
	
	public void setModeA(byte modeA) {
		this.modeA = modeA;
	}
	
	public void setCenterLat(double centerLat) {
		this.centerLat = centerLat;
	}
	
	public void setWidth(int width) {
		this.width = width;
	}

	public double getCenterLon() {
		return centerLon;
	}

	public void setModeB(byte modeB) {
		this.modeB = modeB;
	}
	
	public void setCenterLon(double centerLon) {
		this.centerLon = centerLon;
	}
	
	public void setHeight(int height) {
		this.height = height;
	}
	
	public double getNorthBound() {
		return northBound;
	}

	public void setModeC(byte modeC) {
		this.modeC = modeC;
	}
	
	public void setNorthBound(double northBound) {
		this.northBound = northBound;
	}

	public double getSouthBound() {
		return southBound;
	}

	public void setSouthBound(double southBound) {
		this.southBound = southBound;
	}

	public double getEastBound() {
		return eastBound;
	}

	public void setEastBound(double eastBound) {
		this.eastBound = eastBound;
	}

	public double getWestBound() {
		return westBound;
	}

	public void setWestBound(double westBound) {
		this.westBound = westBound;
	}

	public byte getModeA() {
		return modeA;
	}
	
	public byte getModeB() {
		return modeB;
	}
	
	public byte getModeC() {
		return modeC;
	}

	/**
	 * The map's bounds as getMapProperties stores them: lat_max in centerLon, lat_min in
	 * southBound, lon_min in centerLat and lon_max in northBound.
	 */
	public double getMaxLatitude() {
		return centerLon;
	}

	public double getMinLatitude() {
		return southBound;
	}

	public double getMinLongitude() {
		return centerLat;
	}

	public double getMaxLongitude() {
		return northBound;
	}
}
