/*
 * A geographic point with float longitude, latitude and elevation, plus an int accuracy. It
 * exposes only getters.
 */
package net.jalnevan.core.poi;

public class Position {

	private float lon;
	private float lat;
	private float ele;
	private int acc;

	public float getLon() {
		return lon;
	}

	public float getLat() {
		return lat;
	}
	
	public float getEle() {
		return ele;
	}

	public int getAcc() {
		return acc;
	}

	/**
	 * The values are read through the getters, so a subclass that overrides them changes this
	 * output.
	 */
	@Override
	public String toString() {
		return "Position ["
				+ "lon=" + getLon()
				+ ", lat=" + getLat() 
				+ ", ele=" + getEle() 
				+ ", acc=" + getAcc() 
				+ "]";
	}
	
	
}
