/*
 * An event or time slot linked to a point of interest by poiId. It holds a name, a description,
 * start and end dates and a uri.
 */
package net.jalnevan.core.poi;

import java.util.Date;

public class Schedule {

	private int id;
	private String name;
	private String description;
	/**
	 * java.util.Date is mutable and is stored and returned by reference, so a caller that changes
	 * the object afterwards changes this schedule's dates. Nothing here checks that the start
	 * comes before the end.
	 */
	private Date startDate;
	private Date endDate;
	private int poiId;
	private String uri;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public String getName() {
		return this.name;
	}

	public void setPoiId(int poiId) {
		this.poiId = poiId;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getDescription() {
		return this.description;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}
	
	public Date getStartDate() {
		return startDate;
	}
	
	public Date getEndDate() {
		return endDate;
	}

	public int getPoiId() {
		return poiId;
	}

	public String getUri() {
		return this.uri;
	}

}
