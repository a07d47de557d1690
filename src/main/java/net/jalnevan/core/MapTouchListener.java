/*
 * Lets every touch continue on to the map after the keyboard is hidden, because onTouch returns
 * false and never consumes the event.
 */
package net.jalnevan.core;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hides the keyboard whenever the map is touched
 *
 */
class MapTouchListener implements View.OnTouchListener {
	
	final BaseMapActivity activity;
	
	MapTouchListener(BaseMapActivity activity) {
		this.activity = activity; 
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		activity.hideKeyboard(activity, activity.getCurrentFocus());
		return false;
	}

}
