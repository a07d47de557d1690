package net.jalnevan.core.poi;

/**
 * A titled entry with a sort order and an active flag.
 */
public class Selection {

	private String title;
	/**
	 * Defaults to 0 until set. Nothing here compares entries, so callers do the sorting.
	 */
	private int sortOrder;
	private boolean active;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public boolean isActive() {
		return active;
	}

}
