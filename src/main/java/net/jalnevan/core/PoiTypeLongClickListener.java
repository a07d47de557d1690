/*
 * Long-press handler for the tab lists that returns false, so every long press is left unconsumed;
 * the fragment reference is kept but not read here.
 */
package net.jalnevan.core;

import android.view.View;
import android.widget.AdapterView;

class PoiTypeLongClickListener implements AdapterView.OnItemLongClickListener {

    final PoiTypeTabFragment fragment;

    PoiTypeLongClickListener(PoiTypeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        return false;
    }
}
