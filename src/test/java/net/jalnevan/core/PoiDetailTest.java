/*
 * Checks the place detail screen for several places. It covers which rows are shown, the share and
 * show-on-map menu actions, links that need another app, and a missing place id. Each test starts
 * the main map first, then builds the detail screen from an intent that carries poi_id.
 */
package net.jalnevan.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PoiDetailTest extends AppTest {

    private PoiDetailActivity open(int poiId) {
        PrimaryMapActivity map = launchMap().get();
        // Drops the intents the map started at launch, so the next started intent read later is
        // one that the detail screen started.
        shadowOf(map).clearNextStartedActivities();
        Intent intent = new Intent(map, PoiDetailActivity.class).putExtra("poi_id", poiId);
        PoiDetailActivity detail = Robolectric.buildActivity(PoiDetailActivity.class, intent).setup().get();
        // Runs pending tasks before the screen is checked.
        idle();
        return detail;
    }

    private static Menu menu(PoiDetailActivity a) {
        return ((Toolbar) a.findViewById(ViewIdResources.toolbar_poidetail_top)).getMenu();
    }

    private static boolean shown(PoiDetailActivity a, int id) {
        // isShown is false when the view or any of its ancestors is not visible, so rows inside
        // hidden layouts count as hidden too.
        return a.findViewById(id).isShown();
    }

    @Test
    public void showsRowsSharesAndOpensMap() {
        PoiDetailActivity a = open(1);
        assertEquals("Castle", ((TextView) a.findViewById(ViewIdResources.poi_detail_name)).getText().toString());
        assertEquals("Kale", ((TextView) a.findViewById(ViewIdResources.poi_detail_local_name)).getText().toString());
        assertEquals("http://www.example.com/castle", ((TextView) a.findViewById(ViewIdResources.poi_detail_uri)).getText().toString());
        assertTrue(shown(a, ViewIdResources.poi_detail_history_layout));
        assertTrue(shown(a, ViewIdResources.poi_detail_telwork));
        assertTrue(shown(a, ViewIdResources.poi_detail_imageview));
        assertFalse(shown(a, ViewIdResources.poi_detail_telmobile));
        assertFalse(shown(a, ViewIdResources.poi_detail_email_layout));
        assertFalse(shown(a, ViewIdResources.poi_detail_facebook_image));
        assertFalse(shown(a, ViewIdResources.reserve_room_button));

        // performIdentifierAction returns true only when the item was handled.
        assertTrue(menu(a).performIdentifierAction(ViewIdResources.action_share, 0));
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share place via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // The chooser wraps the real send intent, whose text is the place name followed by the
        // guide's name.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Castle (from Jalne Van City Guide)", send.getStringExtra(Intent.EXTRA_TEXT));

        // The map screen gets the place name under event_title, the same extra that carries an
        // event's title.
        menu(a).performIdentifierAction(ViewIdResources.action_showonmap, 0);
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(EventLocationMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(1, map.getIntExtra("poi_id", 0));
        assertEquals("Castle", map.getStringExtra("event_title"));
    }

    @Test
    public void notShareableTypeHidesShareAndNoPhotoHidesImage() {
        PoiDetailActivity a = open(7);
        // Only the share item is hidden for place 7; show on map stays.
        assertFalse(menu(a).findItem(ViewIdResources.action_share).isVisible());
        assertTrue(menu(a).findItem(ViewIdResources.action_showonmap).isVisible());
        assertFalse(shown(a, ViewIdResources.poi_detail_imageview));
    }

    @Test
    public void linkOpensInAnAppOrShowsCannotOpen() {
        PoiDetailActivity a = open(9);
        assertTrue(shown(a, ViewIdResources.poi_detail_foursquare_image));
        assertTrue(shown(a, ViewIdResources.reserve_room_button));
        // From here, starting an intent that no installed activity resolves fails. The first click
        // therefore has nothing to open, and the screen must show a toast and start nothing.
        shadowOf(app).checkActivities(true);
        a.findViewById(ViewIdResources.poi_detail_facebook_image).performClick();
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example.hotel"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Registers an activity for exactly the view intent the link builds. Toasts are then
        // cleared so that the count below covers the second click alone.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, browser);
        ShadowToast.reset();
        a.findViewById(ViewIdResources.poi_detail_facebook_image).performClick();
        assertEquals(view.getData(), shadowOf(a).getNextStartedActivity().getData());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void keepsPoiOverRecreateAndFinishesWithoutOne() {
        PrimaryMapActivity map = launchMap().get();
        Intent intent = new Intent(map, PoiDetailActivity.class).putExtra("poi_id", 2);
        // Place 2 must still show after the screen is recreated.
        PoiDetailActivity a = Robolectric.buildActivity(PoiDetailActivity.class, intent).setup().recreate().get();
        assertEquals("Town Museum", ((TextView) a.findViewById(ViewIdResources.poi_detail_name)).getText().toString());
        // An intent with no poi_id makes the screen finish itself.
        assertTrue(Robolectric.buildActivity(PoiDetailActivity.class, new Intent(map, PoiDetailActivity.class)).setup().get().isFinishing());
    }
}
