/*
 * Exercises search suggestions as the platform search framework would. It reads the activity's
 * searchable metadata and queries suggestions for "ca". Picking a suggestion then shows only that
 * POI's pin. A picked POI's content URI sent to SearchActivity finishes it and opens
 * PoiDetailActivity for that POI.
 */
package net.jalnevan.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SuggestionTest extends AppTest {

    @Test
    public void prefixIsAnsweredAndPickedSuggestionShowsItsPin() throws Exception {
        ActivityController<PrimaryMapActivity> map = launchMap();
        // what the search framework does with the searchable activity's xml/searchable
        ActivityInfo info = app.getPackageManager().getActivityInfo(
                new ComponentName(app, PrimaryMapActivity.class), PackageManager.GET_META_DATA);
        // getActivityMetaData and getSuggestions are hidden framework methods, so they are called
        // by reflection. The first builds SearchableInfo from the activity's searchable meta-data.
        SearchableInfo searchable = (SearchableInfo) SearchableInfo.class
                .getMethod("getActivityMetaData", Context.class, ActivityInfo.class, int.class)
                .invoke(null, app, info, 0);
        Cursor cursor = (Cursor) SearchManager.class.getMethod("getSuggestions", SearchableInfo.class, String.class)
                .invoke(app.getSystemService(SearchManager.class), searchable, "ca");
        List<String> names = new ArrayList<>();
        String cafeId = null;
        // moveToPosition(-1) puts the cursor before the first row, so moveToNext visits each row
        // once.
        for (cursor.moveToPosition(-1); cursor.moveToNext(); ) {
            names.add(cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
            // If no name starts with "Pier", cafeId stays null and the URI below ends in "/null".
            if (names.get(names.size() - 1).startsWith("Pier"))
                cafeId = cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID));
        }
        cursor.close();
        // "ca" matches the start of any word, in any case: Castle, Lakeside Camp and Pier Café.
        assertEquals(Arrays.asList("Castle", "Lakeside Camp", "Pier Café"), names);

        // Builds the intent the framework sends for a picked suggestion. The data is the suggest
        // intent data plus "/" and the row's id; pin 6 expected below is the café.
        map.newIntent(new Intent(searchable.getSuggestIntentAction(),
                Uri.parse(searchable.getSuggestIntentData() + "/" + cafeId)).setClass(app, PrimaryMapActivity.class));
        idle();
        assertEquals(Arrays.asList(6), SearchTest.pinIds(map.get()));
        assertEquals("Results (1)", SearchTest.subtitle(map.get()));
    }

    @Test
    public void searchActivityOpensDetailsOfThePickedPoi() {
        launchMap();
        // The URI's last segment, 8, is the POI id; the detail screen must show POI 8's name.
        Intent picked = new Intent(Intent.ACTION_VIEW,
                Uri.parse("content://net.jalnevan.core.PoiSuggestionProvider/poi/8"));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, picked).setup().get();
        // SearchActivity finishes during setup and starts the detail activity, which startNext
        // then builds.
        assertTrue(search.isFinishing());
        PoiDetailActivity detail = startNext(search, PoiDetailActivity.class).get();
        assertEquals("Tourist Office", ((TextView) detail.findViewById(ViewIdResources.poi_detail_name)).getText().toString());
    }
}
