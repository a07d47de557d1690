/*
 * Holds the date view of a title row in PlaceAdapter.
 */
package net.jalnevan.core;

import android.widget.TextView;

class TitleViewHolder {
		
	TextView date;
}
