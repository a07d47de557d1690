/*
 * Lists events by day in a ListView. buildCalendarItems turns the database events into rows: a
 * date header for each day, followed by that day's events with a time label, with days that have
 * no events dropped. setupList gives the rows to a PlaceAdapter, and onItemClick opens
 * EventDetailActivity with the event id of the tapped row.
 */
package net.jalnevan.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.jalnevan.core.poi.Schedule;
import net.jalnevan.core.util.DateHelper;

public class EventsCalendarActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
	private List buildCalendarItems(List<Schedule> gList)
	{
		int listItemId = 0;
		List<DayListItem> returnList = new ArrayList<DayListItem>();
		
		// A null or empty list gives a single row holding the no-events text.
		if(gList == null || gList.size() == 0)
		{
			returnList.add(new DayListItem(listItemId, null, null, getString(StringResources.eventscalendar_no_events)));
		}
		else
		{
			Date calendarStart = DateHelper.calendarStart();
			Date calendarEnd = DateHelper.addDays(DateHelper.today(),(byte) 10);
			
			Date curDay = calendarStart;
			
			// Days run from DateHelper.calendarStart() up to, but not including, today plus 10
			// days.
			while(curDay.before(calendarEnd))
			{
				DayListItem oDayListItem = new DayListItem(listItemId, null, null, DateHelper.dateToString(this, curDay) + " " + DateHelper.weekDayName(curDay));
				returnList.add(oDayListItem);
				int countBeforeEventsAdded = returnList.size();
				for(Schedule e : gList)
				{
					boolean eventStartOnCurDay = DateHelper.getZeroDateTime(e.getStartDate()).compareTo(curDay) == 0;
					boolean eventStartBeforeCurDay = DateHelper.getZeroDateTime(e.getStartDate()).compareTo(curDay) == -1;
					boolean eventStartOnCurDayHourOn = e.getStartDate().compareTo(curDay) == 0 ;
					
					if(e.getEndDate() != null)
					{// end date not null
						// Events that ended before the current day are skipped.
						if(!(e.getEndDate().after(curDay) || e.getEndDate().compareTo(curDay) == 0))
							continue;
						
						boolean eventEndOnCurDay = DateHelper.getZeroDateTime(e.getEndDate()).compareTo(curDay) == 0;
						boolean eventEndAfterCurDay = DateHelper.getZeroDateTime(e.getEndDate()).compareTo(curDay) >= 1;
						boolean eventEndOnCurDayHourOff = e.getEndDate().compareTo(curDay) == 0;
						
						String eventTimeLabel = null;
						String startDateHour = DateHelper.timeToString(this, e.getStartDate());
						String endDateHour = DateHelper.timeToString(this, e.getEndDate());
						
						// An event that started earlier and ends today shows the hour prefix and
						// the end time. One that starts and ends today shows "start - end". One
						// that starts today and ends later shows the start time, and one that
						// spans the whole day gets an empty label. Any other case, such as a start
						// after today, is skipped. A time equal to curDay itself is left out, so
						// an event starting exactly at curDay and ending later that day is
						// labelled with the end time string alone.
						if(eventStartBeforeCurDay && eventEndOnCurDay)
						{
							eventTimeLabel = eventEndOnCurDayHourOff ? "" : getString(StringResources.eventscalendar_hour_prefix) + " " + endDateHour;
						}
						else if(eventStartOnCurDay && eventEndOnCurDay)
						{// is on same day?
							eventTimeLabel = (eventStartOnCurDayHourOn ? "" : startDateHour) + (eventEndOnCurDayHourOff ? "" : (eventStartOnCurDayHourOn ? "" : " - ") + endDateHour);
						}
						else if(eventStartOnCurDay && eventEndAfterCurDay)
						{
							eventTimeLabel = (eventStartOnCurDayHourOn ? "" : startDateHour);
						}
						else if(eventStartBeforeCurDay && eventEndAfterCurDay)
						{
							eventTimeLabel = "";
						}
						
						if(eventTimeLabel == null)
							continue;
						else
							returnList.add(new DayListItem(e.getId(), e.getName(), eventTimeLabel, null));
					}
					else 
					{// end date null
						// With no end date, an event appears only on its start day.
						if(eventStartOnCurDay)
						{
							String eventTimeLabel = (eventStartOnCurDayHourOn ? "" : DateHelper.timeToString(this, e.getStartDate()));
							returnList.add(new DayListItem(e.getId(), e.getName(), eventTimeLabel, null));
						}
					}
				}
				
				// Drops the day header when no event was added after it.
				if(returnList.size() == countBeforeEventsAdded)
					returnList.remove(oDayListItem);
			
				
				curDay = DateHelper.addDays(curDay, (byte) 1);
			}
		}
		return returnList;
	}
	
	private void setupList()
	{
		ListView lv = (ListView)findViewById(ViewIdResources.eventsCalendarListView);
		
		List<DayListItem> gList = this.buildCalendarItems(getEvents());
		
		lv.setAdapter(new PlaceAdapter(this, LayoutResources.listview_item_row, gList));
		lv.setOnItemClickListener(this);
	}
	
	private List getEvents()
	{	
		return this.getDbHelper().getEvents();
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The layout is set before setupList looks up the list view.
		this.setContentView(LayoutResources.activity_events_calendar);
		
		setupList();
		
		setupToolbar(findViewById(ViewIdResources.toolbar_eventscalendar_top), true, getString(StringResources.title_activity_eventscalendar));
	}


	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	public void onItemClick(AdapterView l, View v, int position, long id)
	{
		// A cached id of 0, which buildCalendarItems gives to day headers and the no-events row,
		// opens nothing.
		int itemId = PlaceAdapter.itemsCache.valueAt(position);
		
		if(itemId != 0)
		{
			Intent nextActivity = new Intent(this,EventDetailActivity.class);
			nextActivity.putExtra("event_id", itemId);
			startActivity(nextActivity);
		}
		else // no event
			return;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	public void onResume()
	{
	    super.onResume();
	}
}
