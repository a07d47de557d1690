/*
 * Holds the title and description views of an item row for reuse.
 */
package net.jalnevan.core;

import android.widget.TextView;

class ItemViewHolder {
	
	TextView title;
	TextView description;

}
