/*
 * Supplies one PoiTypeTabFragment per top-level category, titled with the category name in upper
 * case using the activity's locale.
 */
package net.jalnevan.core;

import android.support.v4.app.Fragment;

import net.jalnevan.core.poi.PoiType;

class PoiTypePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    final PoiTypeActivity activity;
    /**
     * Read once when the adapter is built, so poiCategories must already be loaded, and later
     * changes to its size do not change the tab count.
     */
    private int tabCount = BaseActivity.poiCategories.size();

    public PoiTypePagerAdapter(PoiTypeActivity activity, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return PoiTypeTabFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ((PoiType) BaseActivity.poiCategories.get(position)).getName().toUpperCase(activity.getLocale());
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
