/*
 * Holds one point of interest, with Turkish and English variants of its text fields. The localized
 * getters return the Turkish value when BaseActivity.getLanguageCode() is "tr" and the English
 * value otherwise. The contact, position and type objects are created on demand the first time
 * their getter is called, so those getters never return null.
 */
package net.jalnevan.core.poi;

import net.jalnevan.core.BaseActivity;

public class Poi {

	private int id;
	private int typeId;
	private String nameTr;
	private String nameEn;
	private String descTr;
	private String descEn;
	private String historyTr;
	private String historyEn;
	private String founded;
	private String opTimeTr;
	private String opTimeEn;
	private boolean hasWifi;
	private String wifiDesc;
	private String recommendedTr;
	private String recommendedEn;
	private String price;
	private boolean favorite;
	
	/**
	 * These nested objects stay null until a getter or setter touches them, which is why the code
	 * reads them through the getters.
	 */
	private PoiContact contact;
	private PoiPosition position;
	private PoiType type;
	
  /**
   * The new object is kept in the field, so values set on the returned contact persist. After
   * setContact(null), the next call makes a fresh, empty contact.
   */
  public PoiContact getContact() {
    if(contact == null) {
    contact = new PoiContact();
    }
    return contact;
  }
  
  public void setId(int id) {
		this.id = id;
	}

  public void setNameTr(String nameTr) {
		this.nameTr = nameTr;
	}

	public void setContact(PoiContact contact) {
		this.contact = contact;
	}

	public void setType(PoiType type) {
		this.type = type;
	}
  
	public PoiPosition getPosition() {
		if(position == null) {
			position = new PoiPosition();
		}
		return position;
	}
	
	public void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}

	public PoiType getType() {
		if (type==null) {
			type = new PoiType();
		}
		return type;
	}

	public void setDescTr(String descTr) {
		this.descTr = descTr;
	}

	public int getId() {
		return id;
	}

	public void setDescEn(String descEn) {
		this.descEn = descEn;
	}

	/**
	 * The constant comes first in the comparison, so a null language code gives no exception and
	 * selects English. For example, "de" returns nameEn, while "tr" returns nameTr.
	 */
	public String getName() {
		if ("tr".equals(BaseActivity.getLanguageCode()))
			return nameTr;
		return nameEn;
	}

	public void setHistoryTr(String historyTr) {
		this.historyTr = historyTr;
	}

	public String getNameTr() {
		return nameTr;
	}

	public void setHistoryEn(String historyEn) {
		this.historyEn = historyEn;
	}

	/**
	 * Uses the same language rule as getName. A missing translation comes back as null rather than
	 * falling back to the other language.
	 */
	public String getDescription() {
		if ("tr".equals(BaseActivity.getLanguageCode()))
			return descTr;
		return descEn;
	}

	public void setFounded(String founded) {
		this.founded = founded;
	}

	public String getHistory() {
		if ("tr".equals(BaseActivity.getLanguageCode()))
			return historyTr;
		return historyEn;
	}
	
	public void setOpTimeTr(String opTimeTr) {
		this.opTimeTr = opTimeTr;
	}
	
	public String getFounded() {
		return founded;
	}

	public void setOpTimeEn(String opTimeEn) {
		this.opTimeEn = opTimeEn;
	}

	public String getOpTime() {
		if ("tr".equals(BaseActivity.getLanguageCode()))
			return opTimeTr;
		return opTimeEn;
	}
	
	/**
	 * The nested parts are read through their getters, so printing a Poi creates any contact,
	 * position or type that was still null.
	 */
	@Override
	public String toString() {
		return "Poi ["
				+ "id=" + id
				+ ", typeId=" + typeId
				+ ", nameTr=" + nameTr
				+ ", nameEn=" + nameEn
				+ ", descTr=" + descTr
				+ ", descEn=" + descEn
				+ ", historyTr=" + historyTr
				+ ", historyEn=" + historyEn
				+ ", founded=" + founded
				+ ", opTimeTr=" + opTimeTr
				+ ", opTimeEn=" + opTimeEn
				+ ", hasWifi=" + hasWifi
				+ ", wifiDesc=" + wifiDesc
				+ ", recommendedTr=" + recommendedTr
				+ ", recommendedEn=" + recommendedEn
				+ ", price=" + price				
				+ ", isFavorite=" + favorite
				+ ", poiContact=" + getContact().toString()
				+ ", poiPosition=" + getPosition().toString()
				+ ", poiType=" + getType().toString()
				+ "]";
	}
}
