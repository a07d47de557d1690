/*
 * Adapts a list of DayListItem objects to two row layouts: date title rows, and item rows with a
 * title and a description. getItemViewType chooses the layout from itemType. getView inflates a
 * layout only when no recycled view is given, and keeps its TextViews in a holder stored as the
 * view's tag. Each position that getView binds also has its itemType recorded in a static, lazily
 * created SparseIntArray shared across adapters.
 */
package net.jalnevan.core;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class PlaceAdapter extends ArrayAdapter {
	
	Context context;
	
	List items = null;
	int layoutResource;
	
	/**
	 * This maps a position to the itemType last shown there and lives beyond any single adapter
	 * instance.
	 */
	public static SparseIntArray itemsCache; 

	public PlaceAdapter(final Context context, final int layoutResource, final List items) {
		super(context, layoutResource, items);

		this.layoutResource = layoutResource;
		this.context = context;
		this.items = items;
	}

	public static SparseIntArray getItemsCache() {

		if (itemsCache == null) {
			itemsCache = new SparseIntArray();
		}
		
		return itemsCache;
	}
	
	@Override
	public int getItemViewType(int position) {

		DayListItem item = (DayListItem)items.get(position);
	    
		// Only itemType 0 gives view type 1, a title row; any other value, for example 2, gives
		// view type 0, an item row.
		if (item.itemType != 0) {
	        return 0; // item row
	    } else {
	        return 1; // title row
	    }
	}

	@Override
	public int getViewTypeCount() {
		// This count must cover the two values getItemViewType returns, so the list keeps separate
		// recycling pools.
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
        int type = getItemViewType(position);
        View v = convertView;
        ItemViewHolder itemHolder;
        TitleViewHolder titleHolder;
		LayoutInflater inflater;
		DayListItem item = (DayListItem)items.get(position);
		
		// Remember the item type shown at each position
		
		getItemsCache().put(position, item.itemType);

        switch (type) {

	        case 0:
	
	            // A non-null convertView comes from the pool of the same view type, so the tag
	            // cast in the else branch gets the matching holder.
	            if (v == null) {
	                inflater = ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	                v = inflater.inflate(LayoutResources.listview_item_row, parent, false);
	                
	                itemHolder = new ItemViewHolder();
	                itemHolder.title = (TextView)v.findViewById(ViewIdResources.txtTitle);
	                itemHolder.description = (TextView)v.findViewById(ViewIdResources.txtDesc);
	                
	                v.setTag(itemHolder);
	            } else {
	            	itemHolder = (ItemViewHolder)v.getTag();
	            }
	            
	            // The null checks let a row layout without one of these views still bind the
	            // other.
	            if (itemHolder.description != null) {
	            	itemHolder.description.setText(item.description);
	            }
	            
	            if (itemHolder.title != null) {
	            	itemHolder.title.setText(item.title);
	            }
	            
	            break;
	    
	        case 1:
	
	            if (v == null) {
	                inflater = ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	                v = inflater.inflate(LayoutResources.listview_item_row_title, parent, false);
	                
	                titleHolder = new TitleViewHolder();
	                titleHolder.date = (TextView)v.findViewById(ViewIdResources.txtDate);
	                
	                v.setTag(titleHolder);
	            } else {
	            	titleHolder = (TitleViewHolder)v.getTag();
	            }

	            if (titleHolder.date != null) {
	            	titleHolder.date.setText(item.date);
	            }
	            
	            break;

	        // getItemViewType returns only 0 or 1, so this branch does not run.
	        default:
	        	v = null;
	        	break;
	    }

	    return v;
	}
	
}
