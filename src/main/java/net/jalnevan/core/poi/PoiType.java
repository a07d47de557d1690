/*
 * A category node in a type hierarchy. parentId points to the parent, and the lazily created
 * poiTypeList holds the child entries. It also carries selection flags and a sort index, and
 * getName uses the same Turkish or English rule as Poi.
 */
package net.jalnevan.core.poi;

import java.util.ArrayList;
import java.util.List;

import net.jalnevan.core.BaseActivity;

public class PoiType {
	
	/**
	 * This is static and assignable from anywhere, so one change is seen by every PoiType and
	 * every caller that reads it.
	 */
	public static String tagPrefix = "6c";
	
	private int id;
	private int parentId;
	private String nameTr;
	private String nameEn;
	
	private boolean selected;
	private boolean selectedDefault;
	private boolean selectedSingly;
	private boolean notShareable;
	
	private int sortIndex;
	
	/**
	 * A raw List, so the element type is not checked. Anything added is accepted, and callers must
	 * cast on reading.
	 */
	private List poiTypeList;
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setNameTr(String nameTr) {
		this.nameTr = nameTr;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}

	public void setSelectedDefault(boolean selectedDefault) {
		this.selectedDefault = selectedDefault;
	}

	public String getName() {
		if ("tr".equals(BaseActivity.getLanguageCode()))
			return nameTr;
		return nameEn;
	}

	public void setSortIndex(int sortIndex) {
		this.sortIndex = sortIndex;
	}

	public void setSelectedSingly(boolean selectedSingly) {
		this.selectedSingly = selectedSingly;
	}

	/**
	 * Creates and keeps an empty ArrayList on the first call, so callers can add children without
	 * a null check.
	 */
	public List getPoiTypeList() {
		if (poiTypeList==null)
			poiTypeList = new ArrayList();
		return poiTypeList;
	}

	public void setNotShareable(boolean notShareable) {
		this.notShareable = notShareable;
	}
	
	public boolean isSelected() {
		return selected;
	}

	public boolean isSelectedSingly() {
		return selectedSingly;
	}

	public boolean isNotShareable() {
		return notShareable;
	}
	
	/**
	 * Prints the list field directly, so it shows null until getPoiTypeList has been called. The
	 * sort index and the notShareable flag are left out.
	 */
	@Override
	public String toString() {
		return "PoiType ["
				+ "id=" + id
				+ ", parentId=" + parentId
				+ ", nameTr=" + nameTr
				+ ", nameEn=" + nameEn
				+ ", isSelected=" + selected
				+ ", isSelectedDefault=" + selectedDefault
				+ ", isSelectedSingly=" + selectedSingly
				+ ", poiTypeList=" + poiTypeList
				+ "]";
	}
}
