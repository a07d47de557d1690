package net.jalnevan.core.poi;

import java.util.Date;

/**
 * Plain holder for one schedule entry; every field starts at its default (0 or null) until set.
 * Dates are stored as given, so a caller that mutates a passed Date also changes this entry.
 */
public class Schedule {

	private int id;
	private String label;
	private String code;
	private Date startDate;
	private Date endDate;
	private int sortOrder;
	private String remarks;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
	
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public String getLabel() {
		return this.label;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public void setCode(String code) {
		this.code = code;
	}
	
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getCode() {
		return this.code;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	
	public Date getStartDate() {
		return startDate;
	}
	
	public Date getEndDate() {
		return endDate;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public String getRemarks() {
		return this.remarks;
	}

}
