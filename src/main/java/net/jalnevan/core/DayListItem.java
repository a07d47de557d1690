package net.jalnevan.core;

/**
 * A row of the events calendar: itemType 0 is a day header showing date, any other itemType is
 * the id of an event whose row shows title and description.
 */
class DayListItem {

	final int itemType;
	final String title;
	final String description;
	final String date;

	/**
	 * All fields are final; a row never changes once built.
	 */
	DayListItem(int itemType, String title, String description, String date) {
		this.itemType = itemType;
		this.title = title;
		this.description = description;
		this.date = date;
	}
}
