/*
 * Shows one event from the local database, with a share action and a link to its place on a map.
 * onInitialize gets the event id from the launching intent or from saved state, loads the
 * Schedule, stores it with setEvent, sets the layout and calls bindEvent. bindEvent fills each
 * text view, or hides its row when the value is empty. The menu, share, map and save-state code
 * all read the stored event later, so it must be set before any of them run.
 */
package net.jalnevan.core;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.jalnevan.core.poi.Schedule;
import net.jalnevan.core.util.DateHelper;

public class EventDetailActivity extends AdMapActivity
{
	Schedule event = null;
	
	/**
	 * Shows only the date when the start equals DateHelper.getZeroDateTime of itself; otherwise it
	 * shows the date, a space and the time. The end formatter below applies the same rule to the
	 * end date.
	 */
	private String formatStartDateTime(Schedule g)
	{
		boolean hasTimeElement = true;
		if(g.getStartDate().compareTo(DateHelper.getZeroDateTime(g.getStartDate())) == 0)
			hasTimeElement = false;
		
		String dateStr = DateHelper.dateToString(this, g.getStartDate());
		
		if(hasTimeElement)
		{
			dateStr += " " + DateHelper.timeToString(this, g.getStartDate());
		}
		return dateStr;		
	}
	
	private String formatEndDateTime(Schedule g)
	{
		boolean hasTimeElement = true;
		if(g.getEndDate().compareTo(DateHelper.getZeroDateTime(g.getEndDate())) == 0)
			hasTimeElement = false;
		
		String dateStr = DateHelper.dateToString(this, g.getEndDate());
		
		if(hasTimeElement)
		{
			dateStr += " " + DateHelper.timeToString(this, g.getEndDate());
		}
		return dateStr;		
	}
	
	private void bindEvent(Schedule e)
	{
		TextView tv = null;
		
		tv = (TextView)findViewById(ViewIdResources.event_detail_name);
		if(!TextUtils.isEmpty(e.getName()))
			tv.setText(e.getName());
		else
			tv.setVisibility(View.GONE);

		
		tv = (TextView)findViewById(ViewIdResources.event_detail_desc);
		if(!TextUtils.isEmpty(e.getDescription()))
			tv.setText(e.getDescription());
		else
			tv.setVisibility(View.GONE);
		
		// The place name is read through getEvent(), not e, so setEvent must have run first, as it
		// does in onInitialize.
		tv = (TextView)findViewById(ViewIdResources.event_detail_location);
		// A place id of 0 means no linked place.
		if(e.getPoiId() != 0)
			tv.setText(this.getDbHelper().getPoiDetail(getEvent().getPoiId()).getName());
		else
			((ViewGroup) findViewById(ViewIdResources.event_detail_location_layout)).setVisibility(View.GONE);
		
		
		tv = (TextView)findViewById(ViewIdResources.event_detail_datetimestart);
		if(e.getStartDate() != null)
			tv.setText(formatStartDateTime(e));
		else
			((ViewGroup) findViewById(ViewIdResources.event_detail_datetimestart_layout)).setVisibility(View.GONE);
		
		tv = (TextView)findViewById(ViewIdResources.event_detail_datetimeend);
		if(e.getEndDate() != null)
			tv.setText(formatEndDateTime(e));
		else
			((ViewGroup) findViewById(ViewIdResources.event_detail_datetimeend_layout)).setVisibility(View.GONE);
		
		((ViewGroup) findViewById(ViewIdResources.event_detail_timezone_note_layout)).setVisibility(View.GONE);
		
		tv = (TextView)findViewById(ViewIdResources.event_detail_uri);
		if(!TextUtils.isEmpty(e.getUri()))
			tv.setText(e.getUri());
		else
			((ViewGroup) findViewById(ViewIdResources.event_detail_uri_layout)).setVisibility(View.GONE);
	}

	
	@Override
	protected void onInitialize(Bundle savedInstanceState)
	{
		Schedule event = null;
		int event_id = 0;
		
		if (savedInstanceState == null) 
		{
		    Bundle extras = getIntent().getExtras();
		    if(extras == null) 
		    	finish();
		    else
		    	event_id = extras.getInt("event_id");
		    
		} 
		else if(savedInstanceState.keySet().contains("event_id"))
		{
				event_id = savedInstanceState.getInt("event_id");
		}
		else
			finish();
			
		// The local event variable above hides the field, so the field is set here through
		// setEvent.
		event = getDbHelper().getEvent(event_id);
		
		setEvent(event);
		
		// The layout must be set before setupToolbar and bindEvent look up their views.
		this.setContentView(LayoutResources.activity_event_detail);
		
		setupToolbar(findViewById(ViewIdResources.toolbar_eventdetail_top), true, getString(StringResources.title_activity_eventdetail));
		
		bindEvent(event);
	}
	
	public void setEvent(Schedule g)
	{
		event = g;
	}
	
	public void clickShareEvent(MenuItem item)
	{
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		// Joins start and end with " - ". Both dates give "start - end", a start alone gives
		// "start", an end alone gives " - end", and no dates give an empty string.
		String dateMsg = ((getEvent().getStartDate() != null) ? formatStartDateTime(getEvent()) : "") +
				((getEvent().getEndDate() != null) ? (" - " + formatEndDateTime(getEvent())) : "" ); 
		// Fills the share_event_textmessage format with the toolbar title string, the event name
		// and this date text; the event name also becomes the subject.
		String msg = String.format(getString(StringResources.share_event_textmessage), getString(StringResources.toolbar_title),	getEvent().getName(), dateMsg);
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, getEvent().getName());
		sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
		sendIntent.setType("text/plain");
		startActivity(Intent.createChooser(sendIntent, getResources().getText(StringResources.share_event_via)));	
	}
	
	public void clickShowOnMap(MenuItem item)
	{
		Intent mapIntent = new Intent(getBaseContext(), EventLocationMapActivity.class);
		// EventLocationMapActivity reads these two extras under the same keys in its onInitialize.
		mapIntent.putExtra("poi_id", getEvent().getPoiId());
		mapIntent.putExtra("event_title", getEvent().getName());
		startActivity(mapIntent);
	}
	
	@Override
	String getAdUnitId()
	{
		return AppConfig.eventDetailAdUnitId;
	}
	
	public Schedule getEvent()
	{
		return event;
	}
	
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
		// Inflate the menu items
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(MenuResources.eventdetail_menu, menu);


		// Hides the map action when there is no event or no linked place, matching the place id 0
		// check in bindEvent.
		if(getEvent() == null || getEvent().getPoiId() == 0)
		{
			menu.findItem(ViewIdResources.action_showonmap).setVisible(false);
			menu.findItem(ViewIdResources.action_showonmap).setEnabled(false);
		}
		
        return super.onCreateOptionsMenu(menu);
    }
	

 	@Override
   protected void onSaveInstanceState(Bundle savedInstanceState)
    {
       // Saves the event id under the same key that onInitialize reads back when the activity is
       // recreated.
       savedInstanceState.putInt("event_id", getEvent().getId());
       super.onSaveInstanceState(savedInstanceState);
   }
}
