package net.jalnevan.core.poi;

/**
 * Itinerary type with its menu place, name and description. Only the name has a getter, so the
 * description is write-only here.
 */
public class PoiOption {

	private int id;
	private int position;
	private String name;
	private String description;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}

	public String getName() {
		return name;
	}

}
