package net.jalnevan.core.poi;

/**
 * Option row with a level and two labels. Only the Turkish label has a getter, so the English one
 * is write-only here.
 */
public class PoiOption {

	private int id;
	private int level;
	private String labelTr;
	private String labelEn;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLabelTr(String labelTr) {
		this.labelTr = labelTr;
	}
	
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
	
	public void setLabelEn(String labelEn) {
		this.labelEn = labelEn;
	}

	public String getLabelTr() {
		return labelTr;
	}

}
