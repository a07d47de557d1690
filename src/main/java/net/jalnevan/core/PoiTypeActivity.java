package net.jalnevan.core;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.Locale;

import net.jalnevan.core.poi.PoiType;
import net.jalnevan.core.poi.Selection;

/**
 * One tab per root category, listing its subcategories to tick; a locked premium tab offers the
 * purchase button instead.
 */
public class PoiTypeActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * Matched only through purchaseHelper.handleActivityResult, which answers false for any other
	 * code.
	 */
	static final int PURCHASE_REQUEST_CODE = 10001;

	private ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(LayoutResources.simple_tabs);
		setupToolbar(findViewById(ViewIdResources.toolbar_poitype_top), true, getString(StringResources.title_activity_poitype));

		pager = (ViewPager) findViewById(ViewIdResources.pager);
		pager.setAdapter(new PoiTypePagerAdapter(this, getSupportFragmentManager()));

		PoiTypePageListener pageListener = new PoiTypePageListener(this);
		pager.addOnPageChangeListener(pageListener);
		// The listener only hears page changes, so the first page sets the purchase button here.
		pageListener.onPageSelected(pager.getCurrentItem());

		findViewById(ViewIdResources.okbutton).setOnClickListener(new PoiTypeCloseListener(this));
		findViewById(ViewIdResources.iab_button).setOnClickListener(this);
	}

	public Locale getLocale()
	{
		return new Locale(BaseActivity.getLanguageCode());
	}

	/**
	 * Starts the purchase of the locked item of the shown tab.
	 */
	@Override
	public void onClick(View v)
	{
		// Tab i shows poiCategories entry i; that tab's purchase item is the one whose sort order
		// equals the category id.
		int categoryId = ((PoiType) poiCategories.get(pager.getCurrentItem())).getId();
		for (Object o : purchaseItems) {
			Selection item = (Selection) o;
			// An owned item, or a missing helper, starts nothing.
			if (item.getSortOrder() == categoryId && !item.isActive() && purchaseHelper != null) {
				purchaseHelper.launchPurchaseFlow(this, item.getTitle(), PURCHASE_REQUEST_CODE, billingListener);
				break;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (purchaseHelper != null && purchaseHelper.handleActivityResult(requestCode, resultCode, data)) {
			// The purchase has been checked: the map screen opens this screen again with the
			// lists redrawn.
			setResult(99);
			finish();
		} else
			super.onActivityResult(requestCode, resultCode, data);
	}
}
