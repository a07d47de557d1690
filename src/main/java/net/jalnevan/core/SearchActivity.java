/*
 * Handles a search suggestion opened as ACTION_VIEW by starting PoiDetailActivity with the URI's
 * last path segment as "poi_id", then finishes itself; any other intent just shows the search
 * layout.
 */
package net.jalnevan.core;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;

public class SearchActivity extends ListActivity {

    private void openPoiDetail(Intent intent) {
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Intent poiIntent = new Intent(getBaseContext(), PoiDetailActivity.class);
            // The segment must be a decimal integer, otherwise parseInt throws.
            int poiId = Integer.parseInt(intent.getData().getLastPathSegment());
            poiIntent.putExtra("poi_id", poiId);
            startActivity(poiIntent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        openPoiDetail(getIntent());
        setContentView(LayoutResources.activity_search);
    }
}
