/*
 * Array adapter that alternates list row backgrounds between two half-transparent colours.
 */
package net.jalnevan.core;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

public class StripedArrayAdapter extends ArrayAdapter {

    private int[] backgroundColors = {Color.argb(128, 255, 255, 255), Color.argb(128, 240, 240, 240)};

    public StripedArrayAdapter(Context context, int resource, Object[] objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = super.getView(position, convertView, parent);
        // position modulo 2 picks the colour: even rows white, odd rows light grey, both at alpha
        // 128. Recycled views are recoloured each time, so a row never keeps a stale stripe.
        v.setBackgroundColor(backgroundColors[position % backgroundColors.length]);

        return v;
    }
}
