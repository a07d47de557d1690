/*
 * Opens the event detail screen directly from an intent that carries an event id, then checks its
 * text rows, which rows are hidden and its two toolbar actions. Events 1 and 5 are read from the
 * app's event database as shipped. Event 120 is inserted first through the calendar test's insert
 * helper, so its times can be set relative to today. The shared text and the map screen are caught
 * as the next activities started by the detail screen.
 */
package net.jalnevan.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.TextView;

import java.util.Date;

import net.jalnevan.core.util.DateHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

public class EventDetailTest extends AppTest {

    /**
     * With a null ownEvent, the event already stored under eventId is used; otherwise {start, end}
     * in epoch seconds is inserted under that id before the screen opens.
     */
    private EventDetailActivity open(int eventId, long[] ownEvent) {
        PrimaryMapActivity map = launchMap().get();
        if (ownEvent != null)
            EventsCalendarTest.insert(eventId, ownEvent[0], ownEvent[1]);
        // Drops the intents that the map started at launch, so the share chooser and map intents
        // read later are not mixed with them.
        shadowOf(map).clearNextStartedActivities();
        Intent intent = new Intent(map, EventDetailActivity.class).putExtra("event_id", eventId);
        // Builds and sets up the detail screen straight from the intent, without a tap in the map.
        EventDetailActivity detail = Robolectric.buildActivity(EventDetailActivity.class, intent).setup().get();
        idle();
        return detail;
    }

    private static String text(EventDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shown(EventDetailActivity a, int id) {
        return a.findViewById(id).isShown();
    }

    private static Menu menu(EventDetailActivity a) {
        return ((Toolbar) a.findViewById(ViewIdResources.toolbar_eventdetail_top)).getMenu();
    }

    private static String dateTime(EventDetailActivity a, long seconds) {
        // The event times are in seconds, and Date takes milliseconds, hence the factor of 1000;
        // the format is the date, a space, then the time.
        Date d = new Date(seconds * 1000);
        return DateHelper.dateToString(a, d) + " " + DateHelper.timeToString(a, d);
    }

    private static String sharedText(EventDetailActivity a) {
        // The share action starts a chooser; the text to share lives on the intent wrapped in its
        // EXTRA_INTENT.
        menu(a).performIdentifierAction(ViewIdResources.action_share, 0);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals("Share event via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void showsRowsSharesStartAndEndAndOpensMap() {
        EventDetailActivity a = open(1, null);
        String start = dateTime(a, 1592215200), end = dateTime(a, 1592431200);
        assertEquals("Castle Festival", text(a, ViewIdResources.event_detail_name));
        assertEquals("Music and crafts at the castle.", text(a, ViewIdResources.event_detail_desc));
        assertEquals("Castle", text(a, ViewIdResources.event_detail_location));
        assertEquals(start, text(a, ViewIdResources.event_detail_datetimestart));
        assertEquals(end, text(a, ViewIdResources.event_detail_datetimeend));
        assertEquals("http://www.example.com/festival", text(a, ViewIdResources.event_detail_uri));
        // The time zone note stays hidden for this event.
        assertFalse(shown(a, ViewIdResources.event_detail_timezone_note_layout));

        // The shared text is "name, start - end" followed by the app tag in parentheses.
        assertEquals("Castle Festival, " + start + " - " + end + " (from Jalne Van City Guide)", sharedText(a));
        // The show-on-map action reports that it was handled and starts the event location map
        // with poi_id 1 and the event title.
        assertTrue(menu(a).performIdentifierAction(ViewIdResources.action_showonmap, 0));
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(EventLocationMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(1, map.getIntExtra("poi_id", 0));
        assertEquals("Castle Festival", map.getStringExtra("event_title"));
        assertTrue(tapUp(a));
    }

    @Test
    public void hidesMissingRowsAndTheMapWithoutAPlace() {
        // Event 5 has a name and a start only, so the description, location, end and link rows are
        // hidden, and so is the show-on-map action.
        EventDetailActivity a = open(5, null);
        assertTrue(shown(a, ViewIdResources.event_detail_datetimestart_layout));
        assertFalse(shown(a, ViewIdResources.event_detail_desc));
        assertFalse(shown(a, ViewIdResources.event_detail_location_layout));
        assertFalse(shown(a, ViewIdResources.event_detail_datetimeend_layout));
        assertFalse(shown(a, ViewIdResources.event_detail_uri_layout));
        assertFalse(menu(a).findItem(ViewIdResources.action_showonmap).isVisible());
        // With no end time, the shared text has just the start and no " - ".
        assertEquals("New Year Walk, " + dateTime(a, 1925031600) + " (from Jalne Van City Guide)", sharedText(a));
    }

    @Test
    public void midnightStartShowsTheDateOnly() {
        // Example: an event from 00:00 to 12:00 five days ahead shows the start as a date alone,
        // while the noon end keeps its time.
        long midnight = EventsCalendarTest.at(5, 0, 0), noon = EventsCalendarTest.at(5, 12, 0);
        EventDetailActivity a = open(120, new long[] {midnight, noon});
        assertEquals(DateHelper.dateToString(a, new Date(midnight * 1000)), text(a, ViewIdResources.event_detail_datetimestart));
        assertEquals(dateTime(a, noon), text(a, ViewIdResources.event_detail_datetimeend));
    }
}
