/*
 * Click handler that logs the click and finishes the PoiTypeActivity it was created with.
 */
package net.jalnevan.core;

import android.util.Log;
import android.view.View;

class PoiTypeCloseListener implements View.OnClickListener {

    final PoiTypeActivity activity;

    PoiTypeCloseListener(PoiTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.d("PoiTypeActivity", "On Click triggered.");
        activity.finish();
    }
}
