/*
 * Shows the details of one point of interest, whose id arrives as the "poi_id" intent extra or in
 * saved state. onInitialize loads the Poi from the database helper and hands it to bindPoi, which
 * fills each detail view through bindRow and bindLink and hides rows, link buttons and the photo
 * that have no data. The click handlers and the options menu all read the same stored poi, so they
 * depend on onInitialize having set it. onSaveInstanceState writes the id back so that a recreated
 * screen reloads the same record.
 */
package net.jalnevan.core;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.jalnevan.core.poi.Poi;
import net.jalnevan.core.poi.PoiContact;
import net.jalnevan.core.util.BitmapUtil;
import net.jalnevan.core.util.ScaleMode;

public class PoiDetailActivity extends AdMapActivity
{
	/**
	 * Set by onInitialize from the database; it stays null when the screen finishes for lack of an
	 * id.
	 */
	Poi poi = null;

	/**
	 * Shows the value in the text view, or hides the row (the text view itself when no row is
	 * given) when the value is missing or empty.
	 */
	private boolean bindRow(int textViewId, int rowId, String value)
	{
		// The boolean result tells the caller whether the value was shown, so a parent shared by
		// several rows can be hidden when none of them had data.
		TextView tv = (TextView)findViewById(textViewId);
		if(!TextUtils.isEmpty(value))
		{
			tv.setText(value);
			return true;
		}
		// A rowId of 0 means there is no wrapping row, so only the text view is hidden; otherwise
		// the whole row goes, e.g. an empty history hides poi_detail_history_layout and not just
		// the text.
		findViewById(rowId != 0 ? rowId : textViewId).setVisibility(View.GONE);
		return false;
	}

	/**
	 * A link button shows only when the contact has that link.
	 */
	private void bindLink(int viewId, String link)
	{
		findViewById(viewId).setVisibility(TextUtils.isEmpty(link) ? View.GONE : View.VISIBLE);
	}

	/**
	 * Every view touched here ends up either filled from p and its contact or set GONE, so the
	 * layout shows only what the record has.
	 */
	private void bindPoi(Poi p)
	{
		PoiContact pc = p.getContact();

		bindRow(ViewIdResources.poi_detail_name, 0, p.getName());
		// The local (Turkish) name is shown under the name only when the screen is in English.
		bindRow(ViewIdResources.poi_detail_local_name, 0, "tr".equals(BaseActivity.getLanguageCode()) ? null : p.getNameTr());
		bindRow(ViewIdResources.poi_detail_desc, 0, p.getDescription());
		bindRow(ViewIdResources.poi_detail_history, ViewIdResources.poi_detail_history_layout, p.getHistory());
		bindRow(ViewIdResources.poi_detail_founded, ViewIdResources.poi_detail_founded_layout, p.getFounded());
		bindRow(ViewIdResources.poi_detail_operating_time, ViewIdResources.poi_detail_operating_time_layout, p.getOpTime());
		bindRow(ViewIdResources.poi_detail_address, ViewIdResources.poi_detail_address_layout, pc.getAddress());

		boolean hasTelWork = bindRow(ViewIdResources.poi_detail_telwork, 0, pc.getTelWork());
		boolean hasTelMobile = bindRow(ViewIdResources.poi_detail_telmobile, 0, pc.getTelMobile());
		// The phone layout holds both numbers, so it is hidden only when neither was shown; a
		// single number leaves the layout visible with just that row.
		if(!hasTelWork && !hasTelMobile)
			findViewById(ViewIdResources.poi_detail_phone_layout).setVisibility(View.GONE);

		bindRow(ViewIdResources.poi_detail_uri, ViewIdResources.poi_detail_uri_layout, pc.getUri());
		bindRow(ViewIdResources.poi_detail_email, ViewIdResources.poi_detail_email_layout, pc.getEmail());

		bindLink(ViewIdResources.poi_detail_facebook_image, pc.getFacebook());
		bindLink(ViewIdResources.poi_detail_foursquare_image, pc.getFoursquare());
		bindLink(ViewIdResources.reserve_room_button, pc.getBooking());

		// The photo is the drawable named poi_<id>, when the app has one.
		ImageView iv = (ImageView)findViewById(ViewIdResources.poi_detail_imageview);
		// getIdentifier returns 0 when no drawable has that name, e.g. a poi with id 42 needs a
		// drawable named poi_42 for the photo to appear.
		int photoId = getResources().getIdentifier("poi_" + p.getId(), "drawable", getPackageName());
		if(photoId != 0)
		{
			int width = getResources().getDimensionPixelSize(DimenResources.poi_photo_width);
			int height = getResources().getDimensionPixelSize(DimenResources.poi_photo_height);
			// Both BitmapUtil calls get the same target size from the two dimension resources and
			// the same CROP mode.
			iv.setImageBitmap(BitmapUtil.scaleBitmap(BitmapUtil.decodeScaledResource(getResources(), photoId, width, height, ScaleMode.CROP), width, height, ScaleMode.CROP));
		}
		else
			iv.setVisibility(View.GONE);
	}

	@Override
	protected void onInitialize(Bundle savedInstanceState)
	{
		// Saved state takes precedence over the intent extras, so a recreated screen reads the id
		// that onSaveInstanceState stored.
		Bundle state = (savedInstanceState != null) ? savedInstanceState : getIntent().getExtras();

		// The layout and toolbar are set up before the id check, so even a screen that finishes at
		// once has its content view.
		this.setContentView(LayoutResources.activity_poi_detail);

		setupToolbar(findViewById(ViewIdResources.toolbar_poidetail_top), true, getString(StringResources.title_activity_poi_detail));

		// Without a "poi_id" the screen closes, and the return keeps bindPoi from running with no
		// record.
		if(state == null || !state.containsKey("poi_id"))
		{
			finish();
			return;
		}

		setPoi(getDbHelper().getPoiDetail(state.getInt("poi_id")));

		bindPoi(getPoi());
	}

	public void setPoi(Poi p)
	{
		poi = p;
	}

	public Poi getPoi()
	{
		return poi;
	}

	private void openLink(String link)
	{
		// When startActivitySafely reports false, the user gets the cannot_open_link toast
		// instead.
		if(!startActivitySafely(new Intent(Intent.ACTION_VIEW, Uri.parse(link))))
			showToast(this, getString(StringResources.cannot_open_link));
	}

	/**
	 * The buttons behind these handlers are visible only when bindLink found a non-empty link for
	 * them.
	 */
	public void clickFacebook(View view)
	{
		openLink(getPoi().getContact().getFacebook());
	}

	public void clickFoursquare(View view)
	{
		openLink(getPoi().getContact().getFoursquare());
	}

	public void clickReserveRoom(View view)
	{
		openLink(getPoi().getContact().getBooking());
	}

	public void clickSharePoi(MenuItem item)
	{
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		// The share text fills share_poi_textmessage's format arguments with the toolbar title
		// first and the poi name second.
		String msg = String.format(getString(StringResources.share_poi_textmessage), getString(StringResources.toolbar_title), getPoi().getName());
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, getPoi().getName());
		sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
		sendIntent.setType("text/plain");
		startActivity(Intent.createChooser(sendIntent, getResources().getText(StringResources.share_poi_via)));
	}

	public void clickShowOnMap(MenuItem item)
	{
		// The map screen receives the poi id to locate and the poi name as the title to show.
		Intent mapIntent = new Intent(getBaseContext(), EventLocationMapActivity.class);
		mapIntent.putExtra("poi_id", getPoi().getId());
		mapIntent.putExtra("event_title", getPoi().getName());
		startActivity(mapIntent);
	}

	@Override
	String getAdUnitId()
	{
		return AppConfig.poiDetailAdUnitId;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(MenuResources.poidetail_menu, menu);

		// Share is hidden and disabled when there is no poi or its type is not shareable, so
		// clickSharePoi, which reads getPoi(), cannot be picked in that case.
		if(getPoi() == null || getPoi().getType().isNotShareable())
		{
			menu.findItem(ViewIdResources.action_share).setVisible(false);
			menu.findItem(ViewIdResources.action_share).setEnabled(false);
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState)
	{
		// This id is what onInitialize reads back when the screen is recreated.
		savedInstanceState.putInt("poi_id", getPoi().getId());
		super.onSaveInstanceState(savedInstanceState);
	}
}
