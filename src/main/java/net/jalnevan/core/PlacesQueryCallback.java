/*
 * Brings every purchase item in line with a query result: an item becomes active only if the
 * lookup has a match for its title that the activity accepts, and applyPurchases then runs once. A
 * query error shows a toast and leaves the items unchanged, and nothing happens while
 * purchaseHelper is null.
 */
package net.jalnevan.core;

import java.util.List;

import net.jalnevan.core.error.PlaceLookup;
import net.jalnevan.core.error.PlaceMatch;
import net.jalnevan.core.error.PlacesQueryListener;
import net.jalnevan.core.error.QueryResult;
import net.jalnevan.core.poi.Selection;

class PlacesQueryCallback implements PlacesQueryListener {

	
	final BaseActivity activity;
	
	PlacesQueryCallback(final BaseActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onPlacesQueried(QueryResult result, PlaceLookup lookup) {
		if (BaseActivity.purchaseHelper != null) {
			if (result.hasError()) {											
				activity.showToast(activity, activity.getString(StringResources.iab_failed_to_query)); 
			} else {
				for (Selection sel : (List<Selection>) BaseActivity.purchaseItems) {				
					PlaceMatch match = lookup.findMatch(sel.getTitle());
											
					sel.setActive(match == null ? false : activity.shouldHandlePurchase(match));
				}

				activity.applyPurchases();
			}
		}
	}

}
