/*
 * Shows the place of one event on a map. onInitialize reads a place id and an event title from
 * intent extras, as EventDetailActivity.clickShowOnMap sends them, or from saved state, and then
 * loads the Poi from the database. loadData hands that place's id to a PlaceLoader posted on the
 * map view, and stopLayers removes that posted loader.
 */
package net.jalnevan.core;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import net.jalnevan.core.poi.Poi;

public class EventLocationMapActivity extends BaseMapActivity
{
	PlaceLoader mapUpdater;
	String eventTitle;
	
	@Override
	protected void initViews() 
	{
	}
	
	@Override
	protected int getLayoutId() 
	{
		return LayoutResources.activity_eventlocation_map;
	}
	
	@Override
	protected boolean hasMenu()
	{
		return true;
	}
	
	@Override
	protected String getToolbarTitle()
	{
		return "";
	}

	@Override
	protected void onBeforeResume() 
	{
		
	}
	
	@Override
	protected void onBeforeStart() 
	{	
	}

	@Override
	protected void onBeforePause() 
	{
		
	}
	
	@Override
	protected void onBeforeStop() 
	{
		
	}
	
	
	public Poi getPoi()
	{
		return poi;
	}
	
	@Override
	protected void onBeforeDestroy()
	{
		
	}

	public void stopLayers()
	{
		// Removes the posted mapUpdater from the map view's queue, so a loader that has not run
		// yet is dropped.
		findMapView().removeCallbacks(mapUpdater);
	}
	
	Poi poi = null;
	


	@Override
	 public void onInitialize(Bundle savedInstanceState)
	{
		initMapConfig();
		int poi_id = 0;
		
 		if (savedInstanceState == null) 
		{
		    Bundle extras = getIntent().getExtras();
		    if(extras == null) 
		    	finish();
		    else
		    {
		    	poi_id = extras.getInt("poi_id");
		    	eventTitle = extras.getString("event_title");
		    }
		} 
		else
		{
			boolean hasPoiId = savedInstanceState.keySet().contains("poi_id");
			boolean hasEventTitle = savedInstanceState.keySet().contains("event_title");
			if(hasPoiId)
				poi_id = savedInstanceState.getInt("poi_id");
			if(hasEventTitle)
				eventTitle = (savedInstanceState.getString("event_title"));
			// With saved state, finish is called only when both keys are missing. A state holding
			// just the title leaves poi_id at 0.
			if(!hasPoiId && !hasEventTitle)
				finish();
		}
		setPoi(this.getDbHelper().getPoiDetail(poi_id));
	}
	
	@Override
	protected void onCreateMenuItems(Menu menu, MenuInflater inflater)
	{
		
	}
	
	public void setPoi(Poi p)
	{
		poi = p;
	}
	
	@Override
	public void loadData()
	{
		mapUpdater = new PlaceLoader(this);
		// getPoi() must already be set, which onInitialize does through setPoi.
		mapUpdater.setPendingId(getPoi().getId());
		// Posted on the map view, so that it runs once the view is laid out: showPlaces needs its size.
		findMapView().post(mapUpdater);
	}
	
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
	    boolean bRet = true;
	    
	    switch (item.getItemId())
	    {
		    // The toolbar home button just closes this activity; every other item goes to the base
		    // class.
		    case android.R.id.home:
	            finish();
	            break;
		    
	        default:
	        	bRet = super.onOptionsItemSelected(item);
	            break;
	    }
	    
	    return bRet;
	}
	
		
   @Override
   protected void onSaveInstanceState(Bundle savedInstanceState)
    {
       // Saves the same two keys that onInitialize reads, so they can be restored after
       // recreation.
       savedInstanceState.putInt("poi_id", this.getPoi().getId());
       savedInstanceState.putString("event_title", this.eventTitle);
       super.onSaveInstanceState(savedInstanceState);
   }

	@Override
	protected String getMapFileName() 
	{
		return "tr";
	}
}
