/*
 * Turns a result callback into an inventory query: if the result succeeds and BaseActivity's
 * static purchaseHelper is set, it queries inventory with the owner's purchaseListener; otherwise
 * nothing happens.
 */
package net.jalnevan.core;

import net.jalnevan.core.error.QueryResult;
import net.jalnevan.core.billing.ResultListener;

class CallbackForwarder implements ResultListener {
    final BaseActivity owner;
    CallbackForwarder(BaseActivity owner){
        this.owner=owner;
    }

    // Once setup has succeeded, start the query with the owner's listener.
    @Override
    public void onResult(QueryResult currentQueryResult) {
        // A null currentQueryResult throws NullPointerException here, before purchaseHelper is
        // checked.
        if (currentQueryResult.isSuccess() && BaseActivity.purchaseHelper != null) {
            BaseActivity.purchaseHelper.queryInventory(owner.purchaseListener);
        }
    }
}
