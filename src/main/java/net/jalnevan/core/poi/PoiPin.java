/*
 * A compact map marker that carries a point's id, name, type and parent type ids, and its float
 * coordinates, apart from the full Poi record.
 */
package net.jalnevan.core.poi;

public class PoiPin {
	private int poiId;
	private String poiName;
	private int typeId;
	private int parentTypeId;
	/**
	 * Float coordinates stay 0 until set, so a pin whose position was never set sits at longitude
	 * 0, latitude 0.
	 */
	private float lon, lat;
	
	public int getPoiId() {
		return poiId;
	}

	public void setLon(float lon) {
		this.lon = lon;
	}

	public void setPoiId(int poiId) {
		this.poiId = poiId;
	}

	public void setPoiName(String poiName) {
		this.poiName = poiName;
	}
	
	public int getTypeId() {
		return typeId;
	}

	public void setLat(float lat) {
		this.lat = lat;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public float getLon() {
		return lon;
	}
	
	public void setParentTypeId(int parentTypeId) {
		this.parentTypeId = parentTypeId;
	}
	
	public float getLat() {
		return lat;
	}

	public String getPoiName() {
		return poiName;
	}
	
	/**
	 * The parent type id is not included in this output.
	 */
	@Override
	public String toString() {
		return "PoiPin ["
				+ "poiId=" + poiId 
				+ ", typeId=" + typeId 
				+ ", lon=" + lon 
				+ ", lat=" + lat 
				+ ", poiName=" + poiName
				+ "]";
	}
}
