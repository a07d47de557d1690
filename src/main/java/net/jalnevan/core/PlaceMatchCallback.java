/*
 * Acts only when the shared purchase helper exists, the check succeeded and the activity accepts
 * the purchase. Every item whose title equals the purchase title is then set active; nothing in
 * this callback sets an item inactive.
 */
package net.jalnevan.core;

import java.util.List;

import net.jalnevan.core.error.BillingListener;
import net.jalnevan.core.error.PlaceMatch;
import net.jalnevan.core.error.QueryResult;
import net.jalnevan.core.poi.Selection;

/**
 * Marks the selections matching a confirmed purchase as active.
 *
 */
class PlaceMatchCallback implements BillingListener {

	final BaseActivity activity;
	
	PlaceMatchCallback(BaseActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onPurchaseChecked(QueryResult result, PlaceMatch purchase) {    
        if (BaseActivity.purchaseHelper != null) {
        	if (!result.hasError()) {
                if (activity.shouldHandlePurchase(purchase)) {
                	for (Selection sel : (List<Selection>) BaseActivity.purchaseItems) {				
                        if (purchase.getTitle().equals(sel.getTitle())) {
                        	sel.setActive(true);
                        }						
                	}
                }
            }
        }
    }

}
