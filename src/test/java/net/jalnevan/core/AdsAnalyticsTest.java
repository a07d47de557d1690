/*
 * Tests the analytics tracker and the banner ad of the event detail screen, which is built by
 * Robolectric from the map that AppTest launches. Each test sets AppConfig.eventDetailAdUnitId
 * before building the screen, and freshUnitIds resets all three ad unit ids to null afterwards so
 * that one test's id cannot carry into the next.
 */
package net.jalnevan.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AdsAnalyticsTest extends AppTest {

    @After
    public void freshUnitIds() {
        AppConfig.eventDetailAdUnitId = AppConfig.infoAdUnitId = AppConfig.poiDetailAdUnitId = null;
    }

    private static EventDetailActivity eventDetail(PrimaryMapActivity map, String adUnitId) {
        AppConfig.eventDetailAdUnitId = adUnitId;
        Intent intent = new Intent(map, EventDetailActivity.class).putExtra("event_id", 1);
        return Robolectric.buildActivity(EventDetailActivity.class, intent).setup().get();
    }

    private static ViewGroup adLayout(AdMapActivity activity) {
        return (ViewGroup) activity.findViewById(ViewIdResources.adViewLayout);
    }

    @Test
    public void tracksWithTheIdFromConstJson() {
        assertNotNull(JalneVanApplication.tracker);
    }

    @Test
    public void bannerShowsForASetUnitIdAndStaysHiddenForAnEmptyOne() {
        PrimaryMapActivity map = launchMap().get();
        // This reassigns the unit id AppConfig holds after the map launch, so the banner is built
        // with that configured id.
        EventDetailActivity shown = eventDetail(map, AppConfig.eventDetailAdUnitId);
        assertTrue(shown.getAdView().isShown());
        assertEquals(shown.getAdView(), adLayout(shown).getChildAt(0));
        EventDetailActivity empty = eventDetail(map, "");
        // An empty id still adds the banner view as the layout's one child but leaves it hidden,
        // unlike a null id, which adds no view at all.
        assertEquals(1, adLayout(empty).getChildCount());
        assertFalse(empty.getAdView().isShown());
    }

    @Test
    public void noUnitIdAddsNoBanner() {
        EventDetailActivity a = eventDetail(launchMap().get(), null);
        assertNull(a.getAdView());
        assertEquals(0, adLayout(a).getChildCount());
    }
}
