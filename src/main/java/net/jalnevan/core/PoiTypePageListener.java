/*
 * When the user moves to a category page, shows or hides the purchase button depending on whether
 * that category is tied to an inactive purchase item. The category id is taken from
 * BaseActivity.poiCategories at the page position and compared with each Selection's sort order;
 * scroll events are ignored.
 */
package net.jalnevan.core;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import net.jalnevan.core.poi.PoiType;
import net.jalnevan.core.poi.Selection;

class PoiTypePageListener implements ViewPager.OnPageChangeListener {

    final PoiTypeActivity activity;

    PoiTypePageListener(PoiTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        Button iabBtn = (Button) activity.findViewById(ViewIdResources.iab_button);
        if (iabBtn != null) {
            Log.d("PoiTypeActivity", "poiTypeList id: " + ((PoiType) BaseActivity.poiCategories.get(position)).getId());
            // Each purchase item sets the visibility in turn, so the state after the loop is the
            // one set for the last item; with an empty purchaseItems list the button keeps its
            // previous visibility.
            for (Object o : BaseActivity.purchaseItems) {
                Selection obj = (Selection) o;
                if (((PoiType) BaseActivity.poiCategories.get(position)).getId() == obj.getSortOrder() && !obj.isActive()) {
                    Log.d("PoiTypeActivity", "VISIBLE, position: " + position);
                    iabBtn.setVisibility(View.VISIBLE);
                } else {
                    Log.d("PoiTypeActivity", "GONE, position: " + position);
                    iabBtn.setVisibility(View.GONE);
                }
            }
        } else
            Log.d("PoiTypeActivity", "purchaseButton is null");
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }
}
