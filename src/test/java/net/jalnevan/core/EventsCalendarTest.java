/*
 * Puts events at times relative to today into the app's SQLite event table after the map has
 * launched. It then opens the calendar from the map's button and reads the list through its
 * adapter. A row is either a day header, the date followed by the weekday name, or an event row
 * written as "title|time label". The tests check labels for single-day, multi-day and
 * midnight-start events, the lone "No events" row, and which events the database helper returns
 * and in what order.
 */
package net.jalnevan.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.jalnevan.core.poi.Schedule;
import net.jalnevan.core.util.DateHelper;

import org.junit.Test;

public class EventsCalendarTest extends AppTest {

    private PrimaryMapActivity map;
    private EventsCalendarActivity calendar;

    /** Local time, days from today, in seconds since the epoch as the event table stores it. */
    static long at(int days, int hour, int minute) {
        // Sets the time of day on today before adding the days, so the month rolls over where
        // needed; for example, at(1, 9, 0) is tomorrow at 09:00:00 local time.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis() / 1000;
    }

    /**
     * A null end is stored as SQL NULL, which marks an event with no end; the English and Turkish
     * names are both "E<id>".
     */
    static void insert(int id, long start, Long end) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(AppConfig.databasePath, null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("INSERT INTO event (_id, name_en, name_tr, datetime_start, datetime_end) VALUES (?, ?, ?, ?, ?)",
                new Object[] {id, "E" + id, "E" + id, start, end});
        db.close();
    }

    /**
     * Each array is {id, start} or {id, start, end}; with two elements the event is stored with no
     * end. Events are inserted after the launch and before the button click, so the calendar reads
     * them when it opens.
     */
    private ListView openCalendar(long[]... events) {
        map = launchMap().get();
        for (long[] e : events)
            insert((int) e[0], e[1], e.length > 2 ? e[2] : null);
        map.findViewById(ViewIdResources.eventsCalendarButton).performClick();
        calendar = startNext(map, EventsCalendarActivity.class).get();
        return (ListView) calendar.findViewById(ViewIdResources.eventsCalendarListView);
    }

    private List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing a null convertView makes the adapter inflate a new row. Only header rows
            // have a txtDate view.
            View row = adapter.getView(i, null, list);
            TextView date = row.findViewById(ViewIdResources.txtDate);
            rows.add(date != null ? date.getText().toString()
                    : ((TextView) row.findViewById(ViewIdResources.txtTitle)).getText() + "|"
                    + ((TextView) row.findViewById(ViewIdResources.txtDesc)).getText());
        }
        return rows;
    }

    private String day(int days) {
        // The header label uses midnight of that day.
        Date d = new Date(at(days, 0, 0) * 1000);
        return DateHelper.dateToString(map, d) + " " + DateHelper.weekDayName(d);
    }

    private String time(long seconds) {
        return DateHelper.timeToString(map, new Date(seconds * 1000));
    }

    @Test
    public void showsDaysWithTheirEventsAndOpensOne() {
        // Event 101 runs from 00:01 to 23:59:59 today. Its end label reads 23:59 because the time
        // label drops the seconds.
        ListView list = openCalendar(new long[] {101, at(0, 0, 1), at(0, 23, 59) + 59}, new long[] {102, at(1, 10, 0)});
        assertEquals(Arrays.asList(day(0), "E101|" + time(at(0, 0, 1)) + " - " + time(at(0, 23, 59)), day(1), "E102|" + time(at(1, 10, 0))),
                rows(list));
        // Position 1 is the first event row, just under today's header, so the detail screen opens
        // for E101.
        list.performItemClick(null, 1, 0);
        EventDetailActivity detail = startNext(calendar, EventDetailActivity.class).get();
        assertEquals("E101", ((TextView) detail.findViewById(ViewIdResources.event_detail_name)).getText().toString());
        assertTrue(tapUp(calendar));
    }

    @Test
    public void showsNoEventsAndItsTapOpensNothing() {
        ListView list = openCalendar();
        // With no events, the list holds one "No events" row, and tapping it starts nothing.
        assertEquals(Arrays.asList("No events"), rows(list));
        shadowOf(calendar).clearNextStartedActivities();
        list.performItemClick(null, 0, 0);
        assertNull(shadowOf(calendar).getNextStartedActivity());
    }

    @Test
    public void multiDayAndMidnightEventLabels() {
        ListView list = openCalendar(new long[] {103, at(1, 9, 0), at(3, 18, 0)}, new long[] {104, at(1, 0, 0), at(1, 11, 0)});
        // Event 104 starts at midnight on day 1 and is listed there before 103, which starts
        // later; its label shows just the end time. Event 103 runs from day 1 09:00 to day 3
        // 18:00: day 1 shows its start, day 2 shows an empty label, and day 3 shows "until 18:00".
        assertEquals(Arrays.asList(day(1), "E104|" + time(at(1, 11, 0)), "E103|" + time(at(1, 9, 0)),
                day(2), "E103|", day(3), "E103|until " + time(at(3, 18, 0))), rows(list));
    }

    @Test
    public void fetchesTheTenDayWindowInStartOrder() {
        map = launchMap().get();
        insert(105, at(-2, 9, 0), at(-1, 9, 0));
        insert(106, at(-1, 9, 0), null);
        insert(107, at(11, 0, 0), null);
        insert(108, at(9, 12, 0), null);
        insert(109, at(-1, 9, 0), at(1, 9, 0));
        insert(110, at(2, 9, 0), at(2, 12, 0));
        insert(111, at(2, 9, 0), at(2, 10, 0));
        List<Integer> ids = new ArrayList<>();
        for (Object e : map.getDbHelper().getEvents())
            ids.add(((Schedule) e).getId());
        // Traced: 105 ended yesterday and 106 started yesterday with no end, so both are left out.
        // 107, on day 11, is past the window, while 108, on day 9, is inside it. 109 started
        // yesterday and ends tomorrow, so it is kept and comes first. 110 and 111 start at the
        // same moment, and 111, which ends earlier, comes before 110.
        assertEquals(Arrays.asList(109, 111, 110, 108), ids);
    }
}
