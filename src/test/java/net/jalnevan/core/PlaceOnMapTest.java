/*
 * Checks the map screen that shows a single place. Opened from an event, it must carry the event
 * title, centre on the place at zoom 14 with that place's balloon open, and keep all of this over
 * recreation. A place whose category has no marker opens with no pin.
 */
package net.jalnevan.core;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.mapsforge.core.model.MapPosition;
import org.mapsforge.map.android.view.MapView;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class PlaceOnMapTest extends AppTest {

    private static void assertShowsCastle(EventLocationMapActivity place) {
        assertEquals("Castle Festival", place.getSupportActionBar().getTitle().toString());
        PoiDetailTapHandler balloon = PinBalloonTest.balloon(place);
        assertEquals(1, balloon.owner.poiId);
        MapPosition position = ((MapView) place.mapViews.get(0)).getModel().mapViewPosition.getMapPosition();
        // Centred means the map position equals the balloon owner's position within 1e-6 degrees.
        assertEquals(balloon.owner.getPosition().latitude, position.latLong.latitude, 1e-6);
        assertEquals(balloon.owner.getPosition().longitude, position.latLong.longitude, 1e-6);
        assertEquals(14, position.zoomLevel);
    }

    @Test
    public void eventPlaceIsCentredWithBalloonAndTitleAndRestored() {
        launchMap();
        EventDetailActivity event = Robolectric.buildActivity(EventDetailActivity.class,
                new Intent(app, EventDetailActivity.class).putExtra("event_id", 1)).setup().get();
        event.clickShowOnMap(null);
        ActivityController<EventLocationMapActivity> place = startNext(event, EventLocationMapActivity.class);
        assertShowsCastle(place.get());

        // The activity is rebuilt here, so the second check shows that title, balloon and centre
        // survive recreation.
        place.recreate();
        idle();
        assertShowsCastle(place.get());
    }

    @Test
    public void placeOfACategoryWithoutMarkerOpensWithoutPin() {
        launchMap();
        // Moves place 1 to the parent of its type, so its category no longer draws a marker.
        StartTest.sql("update poi set type_id = (select parent_id from poi_type where _id = poi.type_id) where _id = 1");
        // Built straight from an intent that holds the place id and the title, without the event
        // screen.
        EventLocationMapActivity place = Robolectric.buildActivity(EventLocationMapActivity.class,
                new Intent(app, EventLocationMapActivity.class).putExtra("poi_id", 1).putExtra("event_title", "Castle Festival"))
                .setup().get();
        idle();
        assertEquals("Castle Festival", place.getSupportActionBar().getTitle().toString());
        assertEquals(0, SearchTest.pins(place).size());
    }
}
