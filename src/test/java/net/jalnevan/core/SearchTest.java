/*
 * Drives the map activity's search and checks which pins it shows and its action-bar subtitle. The
 * helpers read the layers of the first layer manager, keep the PoiBalloonMarker ones and sort
 * their POI ids, so the assertions do not depend on layer order; SuggestionTest reuses pinIds and
 * subtitle. submit hands an ACTION_SEARCH intent to the running activity, and every read comes
 * after idle.
 */
package net.jalnevan.core;

import static org.junit.Assert.assertEquals;

import android.app.SearchManager;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.mapsforge.map.layer.Layer;
import org.mapsforge.map.layer.LayerManager;
import org.robolectric.android.controller.ActivityController;

public class SearchTest extends AppTest {

    /**
     * Only index 0 of layerManagers is read, so pins on any other manager are not seen. The cast
     * shows the list's elements are not typed as LayerManager.
     */
    static List<Layer> layers(BaseMapActivity activity) {
        List<Layer> layers = new ArrayList<>();
        for (Layer layer : ((LayerManager) activity.layerManagers.get(0)).getLayers())
            layers.add(layer);
        return layers;
    }

    static List<PoiBalloonMarker> pins(BaseMapActivity activity) {
        List<PoiBalloonMarker> pins = new ArrayList<>();
        for (Layer layer : layers(activity))
            if (layer instanceof PoiBalloonMarker)
                pins.add((PoiBalloonMarker) layer);
        return pins;
    }

    /** The POI ids of the pins on the map, sorted. */
    static List<Integer> pinIds(BaseMapActivity activity) {
        List<Integer> ids = new ArrayList<>();
        for (PoiBalloonMarker pin : pins(activity))
            ids.add(pin.poiId);
        // Sorting makes the list comparable to a fixed expectation: pins added as 5 then 3 give
        // [3, 5].
        Collections.sort(ids);
        return ids;
    }

    static String subtitle(PrimaryMapActivity activity) {
        // String.valueOf turns any CharSequence, such as a spanned subtitle, into a String for
        // assertEquals, and turns a null subtitle into "null" instead of throwing.
        return String.valueOf(activity.getSupportActionBar().getSubtitle());
    }

    private static void submit(ActivityController<PrimaryMapActivity> map, String query) {
        // newIntent goes to the existing activity rather than starting another one; setClass makes
        // the intent explicit.
        map.newIntent(new Intent(Intent.ACTION_SEARCH).setClass(map.get(), PrimaryMapActivity.class)
                .putExtra(SearchManager.QUERY, query));
        idle();
    }

    @Test
    public void submittedQueryShowsMatchesAndTheirCount() {
        ActivityController<PrimaryMapActivity> map = launchMap();
        submit(map, "Old");
        assertEquals(Arrays.asList(3), pinIds(map.get()));
        assertEquals("Results (1)", subtitle(map.get()));

        // A second query replaces the first query's pins rather than adding to them, so "Old"'s
        // pin 3 is gone and the count is 0.
        submit(map, "xyz");
        assertEquals(Collections.emptyList(), pinIds(map.get()));
        assertEquals("Results (0)", subtitle(map.get()));
    }

    @Test
    public void closingTheSearchViewBringsBackTheCategoryPins() {
        ActivityController<PrimaryMapActivity> map = launchMap();
        // Taken before any search, so it is whatever the launch showed.
        List<Integer> categoryPins = pinIds(map.get());
        submit(map, "Old");
        Toolbar toolbar = (Toolbar) map.get().findViewById(ViewIdResources.toolbar_map_top);
        View searchView = toolbar.getMenu().findItem(ViewIdResources.action_search).getActionView();
        // search_close_btn is the id of AppCompat SearchView's close button.
        searchView.findViewById(android.support.v7.appcompat.R.id.search_close_btn).performClick();
        idle();
        assertEquals(categoryPins, pinIds(map.get()));
        assertEquals("Selected categories", subtitle(map.get()));
    }

    @Test
    public void turkishSearchMatchesTurkishNamesWithDotlessI() {
        // Written and committed synchronously before the launch, so the language is set when the
        // activity starts.
        app.getSharedPreferences("shared_pref_jalnevan", 0).edit().putString("language", "tr").commit();
        ActivityController<PrimaryMapActivity> map = launchMap();
        submit(map, "BALIK");
        assertEquals(Arrays.asList(5), pinIds(map.get()));
        assertEquals("Balık Lokantası", pins(map.get()).get(0).title);
    }
}
