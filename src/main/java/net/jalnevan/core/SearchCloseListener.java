/*
 * When the search view closes, switches back to mode 0 and queues a marker refresh; returning
 * false lets the search view also do its default close handling.
 */
package net.jalnevan.core;

import android.support.v7.widget.SearchView;

class SearchCloseListener implements SearchView.OnCloseListener {

    final PrimaryMapActivity activity;

    SearchCloseListener(PrimaryMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClose() {
        PrimaryMapActivity.resultMode = 0;
        activity.handler.post(activity.searchRunnable);
        return false;
    }
}
