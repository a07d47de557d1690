/*
 * Opens the itinerary popup from the map's button and reads its routes as menu item titles.
 * Picking the second route, "Lakeside Tour", must pin places 4, 6 and 10 and set the subtitle to
 * the route name. The map position must then hold every pin inside the view's width and height.
 */
package net.jalnevan.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.mapsforge.map.android.view.MapView;

public class ItineraryTest extends AppTest {

    @Test
    public void pickedItineraryShowsItsPinsInViewAndItsName() {
        PrimaryMapActivity map = launchMap().get();
        map.findViewById(ViewIdResources.itineraryButton).performClick();
        // The route list is the content of the latest popup window the app opened.
        ListView popup = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < popup.getAdapter().getCount(); i++)
            titles.add(((MenuItem) popup.getAdapter().getItem(i)).getTitle().toString());
        assertEquals(Arrays.asList("Historic Walk", "Lakeside Tour"), titles);

        // Position 1 is "Lakeside Tour"; the click passes the adapter's own item id for that row.
        popup.performItemClick(null, 1, popup.getAdapter().getItemId(1));
        // Lets the map's posted work finish before the pins and the position are read.
        idle();
        // The pins come back as ids, in the order 4, 6, 10.
        assertEquals(Arrays.asList(4, 6, 10), SearchTest.pinIds(map));
        assertEquals("Route: Lakeside Tour", SearchTest.subtitle(map));
        MapView view = (MapView) map.mapViews.get(0);
        for (PoiBalloonMarker pin : SearchTest.pins(map))
            assertTrue(PinBalloonTest.inView(view.getModel().mapViewPosition.getMapPosition(),
                    view.getWidth(), view.getHeight(), pin.getPosition()));
    }
}
