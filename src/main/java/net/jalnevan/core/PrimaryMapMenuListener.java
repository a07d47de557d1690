package net.jalnevan.core;

import android.support.v7.widget.PopupMenu.OnMenuItemClickListener;
import android.view.MenuItem;

/**
 * Popup menu listener that treats the clicked item's id as the itinerary to show, then queues a
 * marker refresh on the activity's handler.
 */
class PrimaryMapMenuListener implements OnMenuItemClickListener {

	final PrimaryMapActivity activity;
	
	PrimaryMapMenuListener(PrimaryMapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		activity.clearSearch();
		// The byte cast keeps only the low 8 bits of the item id, while the refresh task below
		// gets the full int, so ids above 127 split the two.
		activity.itineraryId = (byte)item.getItemId();
		// Mode 3 makes MarkerRefreshTask load the pins of the itinerary set on the next line.
		activity.resultMode = 3;
		activity.searchRunnable.setItineraryId(item.getItemId());
		// The refresh is posted rather than run inline, so the markers are redrawn after this
		// click callback has returned.
		activity.handler.post(activity.searchRunnable);
		return true;
	}

}
