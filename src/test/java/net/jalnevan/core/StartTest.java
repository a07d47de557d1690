/*
 * Checks first-start behaviour: the map file and database are in place with non-zero size, the
 * ticked categories' pins show, and the splash closes on a timer. Further tests check that an
 * edited database copy survives a restart until the stored version code is reset, and that
 * recreating the activity starts no splash. sql edits the app's database directly between runs;
 * restart tears the activity down before freshProcess and relaunches.
 */
package net.jalnevan.core;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.mapsforge.map.layer.Layer;
import org.mapsforge.map.layer.LayerManager;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

public class StartTest extends AppTest {

    /** The POI ids of the pins on the map, sorted. */
    static Integer[] pins(PrimaryMapActivity map) {
        List<Integer> ids = new ArrayList<>();
        for (Layer layer : layers(map))
            if (layer instanceof PoiBalloonMarker)
                ids.add(((PoiBalloonMarker) layer).poiId);
        Collections.sort(ids);
        return ids.toArray(new Integer[0]);
    }

    static List<Layer> layers(PrimaryMapActivity map) {
        List<Layer> layers = new ArrayList<>();
        for (Layer layer : ((LayerManager) map.layerManagers.get(0)).getLayers())
            layers.add(layer);
        return layers;
    }

    /** Closes the map and starts the app again as a new process would. */
    static PrimaryMapActivity restart(AppTest test, ActivityController<PrimaryMapActivity> map) throws Exception {
        // The old activity is destroyed before freshProcess, so it is not left running when the
        // new one starts.
        map.pause().stop().destroy();
        test.freshProcess();
        return test.launchMap().get();
    }

    /**
     * Opens the database read-write for each call and closes it afterwards. args are bound to the
     * ? placeholders in order.
     */
    static void sql(String sql, Object... args) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(AppConfig.databasePath, null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL(sql, args);
        db.close();
    }

    @Test
    public void mapOpensOverSplashWithTickedCategoryPins() {
        PrimaryMapActivity map = launchMap().get();

        assertTrue(new File(app.getFilesDir(), "tr.map").length() > 0);
        assertTrue(app.getDatabasePath("tr.db").length() > 0);
        assertEquals("Selected categories", map.getSupportActionBar().getSubtitle());
        // Ids 4 and 6 are not shown at start, though 6 can still be found by search, as
        // SuggestionTest shows.
        assertArrayEquals(new Integer[]{1, 2, 3, 5, 7, 8}, pins(map));

        SplashActivity splash = startNext(map, SplashActivity.class).get();
        // The splash finishes after more than 1900 and at most 2000 ms of main-looper time: it is
        // still open at 1900 and finishing after another 100.
        ShadowLooper.idleMainLooper(1900, MILLISECONDS);
        assertFalse(splash.isFinishing());
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void copiedDatabaseIsKeptUntilItsVersionRises() throws Exception {
        // The first launch puts the database in place; the activity is closed before the direct
        // write.
        launchMap().pause().stop().destroy();
        // Unticks the categories under parent 1. After a fresh process only 5, 7 and 8 remain,
        // which shows the edited copy was kept, not copied again.
        sql("UPDATE poi_type SET is_selected = ? WHERE parent_id = ?", 0, 1);
        freshProcess();
        ActivityController<PrimaryMapActivity> map = launchMap();
        assertArrayEquals(new Integer[]{5, 7, 8}, pins(map.get()));

        // With the stored code reset to 0, the restart brings back all six pins, so the edited
        // copy was replaced.
        app.getSharedPreferences("shared_pref_jalnevan", 0).edit().putInt("databaseLastRunVersionCode", 0).commit();
        assertArrayEquals(new Integer[]{1, 2, 3, 5, 7, 8}, pins(restart(this, map)));
    }

    @Test
    public void splashOnlyOnAFreshStart() {
        ActivityController<PrimaryMapActivity> map = launchMap();
        // The empty loop drains every activity started so far, such as the splash. The later
        // assertNull then sees only what recreate started.
        while (shadowOf(map.get()).getNextStartedActivity() != null)
            ;
        map.recreate();
        idle();
        assertNull(shadowOf(map.get()).getNextStartedActivity());
        // After recreate the pins are the same as on a fresh start.
        assertArrayEquals(new Integer[]{1, 2, 3, 5, 7, 8}, pins(map.get()));
    }
}
