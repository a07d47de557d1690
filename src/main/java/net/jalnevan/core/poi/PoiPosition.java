/*
 * Adds a record id and an owning point id to the coordinates that it inherits from Position.
 */
package net.jalnevan.core.poi;

public class PoiPosition extends Position {

	private int id;
	private int poiId;
	
	public int getId() {
		return id;
	}
	
	public int getPoiId() {
		return poiId;
	}
	
	/**
	 * The inherited Position text comes first, so the coordinates appear twice, once in each
	 * bracket.
	 */
	@Override
	public String toString() {
		return super.toString() + " PoiPosition ["
				+ "id=" + getId() 
				+ ", poiId=" + getPoiId() 
				+ ", lon=" + getLon()
				+ ", lat=" + getLat() 
				+ ", ele=" + getEle() 
				+ ", acc=" + getAcc() 
				+ "]";
	}
}
