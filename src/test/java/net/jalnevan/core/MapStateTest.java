/*
 * Checks what the map keeps across a full restart. The map is paused, stopped and destroyed, the
 * process is reset, and the map launched again. A submitted search restores its query, its open
 * search view and its map position. A picked suggestion brings back its pin. An itinerary stored
 * directly in the preferences is shown at start.
 */
package net.jalnevan.core;

import static net.jalnevan.core.StartTest.pins;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.SearchManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.MapPosition;
import org.mapsforge.map.android.view.MapView;
import org.robolectric.android.controller.ActivityController;

public class MapStateTest extends AppTest {

    private SharedPreferences prefs() {
        return app.getSharedPreferences("shared_pref_jalnevan", 0);
    }

    private static SearchView searchView(PrimaryMapActivity map) {
        Toolbar toolbar = (Toolbar) map.findViewById(ViewIdResources.toolbar_map_top);
        return (SearchView) toolbar.getMenu().findItem(ViewIdResources.action_search).getActionView();
    }

    /** The search that a submit in the search view sends to the map (singleTop). */
    private static void submit(ActivityController<PrimaryMapActivity> map) {
        // The search arrives through newIntent, as it does for a singleTop activity, with the
        // query taken from the search view.
        map.newIntent(new Intent(Intent.ACTION_SEARCH)
                .putExtra(SearchManager.QUERY, searchView(map.get()).getQuery().toString()));
        idle();
    }

    private static String subtitle(ActivityController<PrimaryMapActivity> map) {
        return String.valueOf(map.get().getSupportActionBar().getSubtitle());
    }

    /**
     * Pausing lets the map save its state; freshProcess clears process-wide state, so the next
     * launch can rely only on what was stored.
     */
    private ActivityController<PrimaryMapActivity> nextStart(ActivityController<PrimaryMapActivity> map) throws Exception {
        map.pause().stop().destroy();
        freshProcess();
        return launchMap();
    }

    @Test
    public void searchAndPositionSavedOnPauseAndRestoredAtNextStart() throws Exception {
        ActivityController<PrimaryMapActivity> map = launchMap();
        SearchView searchView = searchView(map.get());
        searchView.setIconified(false);
        searchView.setQuery("old", false);
        submit(map);
        // "old" matches exactly one place.
        assertEquals("Results (1)", subtitle(map));
        ((MapView) map.get().mapViews.get(0)).getModel().mapViewPosition
                .setMapPosition(new MapPosition(new LatLong(38.5, 43.4), (byte) 16));

        map = nextStart(map);
        // The position set before the restart comes back exactly, at zoom 16.
        MapPosition restored = ((MapView) map.get().mapViews.get(0)).getModel().mapViewPosition.getMapPosition();
        assertEquals(38.5, restored.latLong.latitude, 0);
        assertEquals(43.4, restored.latLong.longitude, 0);
        assertEquals(16, restored.zoomLevel);
        searchView = searchView(map.get());
        // The search view comes back open with "old", and submitting it again pins place 3 alone.
        assertFalse(searchView.isIconified());
        assertEquals("old", searchView.getQuery().toString());
        submit(map);
        assertEquals("Results (1)", subtitle(map));
        assertArrayEquals(new Integer[]{3}, pins(map.get()));
    }

    @Test
    public void pickedSuggestionPinComesBackAtNextStart() throws Exception {
        ActivityController<PrimaryMapActivity> map = launchMap();
        // A view intent for the suggestion provider's poi/5 stands for picking that suggestion.
        map.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("content://net.jalnevan.core.PoiSuggestionProvider/poi/5")));
        idle();

        map = nextStart(map);
        assertEquals("Results (1)", subtitle(map));
        assertArrayEquals(new Integer[]{5}, pins(map.get()));
    }

    @Test
    public void savedItineraryIsShownAtStart() {
        // Mode 3 together with itinerary id 2, written before the launch, makes the map open on
        // Lakeside Tour with pins 4, 6 and 10.
        prefs().edit().putInt("lastResultMode", 3).putInt("lastItineraryId", 2).commit();
        ActivityController<PrimaryMapActivity> map = launchMap();
        assertEquals("Route: Lakeside Tour", subtitle(map));
        assertArrayEquals(new Integer[]{4, 6, 10}, pins(map.get()));
    }
}
