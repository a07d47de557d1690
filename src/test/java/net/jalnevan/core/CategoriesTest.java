/*
 * Tests the category chooser that the map's category button opens. Each tab's list is read as a
 * string with one character per row, "1" for a ticked row. Tapping the first row ticks or unticks
 * the whole tab, and the first row follows the other rows. After OK, the result is handed back to
 * the map by hand. The map then pins only places of ticked subtypes, and the same pins return
 * after a restart. The last test unticks every subtype directly on the shared category list and
 * checks that only two layers remain.
 */
package net.jalnevan.core;

import static net.jalnevan.core.StartTest.layers;
import static net.jalnevan.core.StartTest.pins;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import java.util.List;

import net.jalnevan.core.poi.PoiType;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class CategoriesTest extends AppTest {

    /**
     * Clicking the button makes the map start the chooser, and startNext builds that started
     * activity so the test can work with it.
     */
    static PoiTypeActivity openCategories(PrimaryMapActivity map) {
        map.findViewById(ViewIdResources.poiTypeButton).performClick();
        return startNext(map, PoiTypeActivity.class).get();
    }

    /** Shows the tab and returns its list. */
    static ListView tab(PoiTypeActivity screen, int index) {
        ((ViewPager) screen.findViewById(ViewIdResources.pager)).setCurrentItem(index, false);
        // Lets the pager attach the page fragment before it is looked up by tag below.
        idle();
        // Pages are found under the "android:switcher:<pager id>:<index>" tag that
        // FragmentPagerAdapter gives its page fragments.
        return ((ListFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + ViewIdResources.pager + ":" + index)).getListView();
    }

    /** The rows' ticks, "1" for a ticked row. */
    static String ticks(ListView list) {
        // Example: five rows with rows 1 to 3 checked give "01110"; an empty list gives "".
        StringBuilder ticks = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++)
            ticks.append(list.isItemChecked(i) ? 1 : 0);
        return ticks.toString();
    }

    static String tap(ListView list, int row) {
        // The click goes through the shadow so the list's item-click listener runs; the ticks are
        // read only after it.
        shadowOf(list).performItemClick(row);
        return ticks(list);
    }

    static void closeWithOk(PrimaryMapActivity map, PoiTypeActivity screen) {
        screen.findViewById(ViewIdResources.okbutton).performClick();
        // Pressing OK must finish the chooser; otherwise its result code and intent would not be
        // final.
        assertTrue(screen.isFinishing());
        // Robolectric does not deliver results between activities, so the chooser's result code
        // and intent are fed into the map's result handling here.
        shadowOf(map).receiveResult(new Intent(map, PoiTypeActivity.class),
                shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Lets work posted by the map's result handling run before the caller asserts.
        idle();
    }

    @Test
    public void tickedSubtypesArePinnedAndReadBackAtNextStart() throws Exception {
        ActivityController<PrimaryMapActivity> map = launchMap();
        PoiTypeActivity screen = openCategories(map.get());
        ViewPager pager = (ViewPager) screen.findViewById(ViewIdResources.pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("FOOD & DRINK", pager.getAdapter().getPageTitle(1));
        // Tab 1 starts with only its middle row ticked.
        assertEquals("010", ticks(tab(screen, 1)));

        ListView sights = tab(screen, 0);
        assertEquals("All sights", sights.getItemAtPosition(0));
        assertEquals("Viewpoints", sights.getItemAtPosition(4));
        // Rows 1 to 3 start ticked and row 4 does not, so the first row starts unticked.
        assertEquals("01110", ticks(sights));
        // Tapping row 0 ticks every row; tapping it again clears all five; tapping row 4 alone
        // leaves row 0 unticked because rows 1 to 3 are not ticked.
        assertEquals("11111", tap(sights, 0));
        assertEquals("00000", tap(sights, 0));
        assertEquals("00001", tap(sights, 4));

        closeWithOk(map.get(), screen);
        assertEquals("Selected categories", map.get().getSupportActionBar().getSubtitle());
        assertArrayEquals(new Integer[]{4, 5, 7, 8}, pins(map.get()));
        // The same pins must come back after a restart, so the ticked subtypes are stored and read
        // again at start.
        assertArrayEquals(new Integer[]{4, 5, 7, 8}, pins(StartTest.restart(this, map)));
    }

    @Test
    public void firstRowFollowsTheOtherRows() {
        ListView services = tab(openCategories(launchMap().get()), 2);
        assertEquals("111", ticks(services));
        // Unticking row 1 also unticks row 0; ticking it again makes row 0 ticked once more,
        // because every other row is now ticked.
        assertEquals("001", tap(services, 1));
        assertEquals("111", tap(services, 1));
    }

    @Test
    public void noTickedSubtypeLeavesOnlyTheLocationOnTheTiles() {
        PrimaryMapActivity map = launchMap().get();
        // Changes the selection on the shared list directly, without the chooser, then runs the
        // search work synchronously.
        for (Object category : BaseActivity.poiCategories)
            for (Object type : ((PoiType) category).getPoiTypeList())
                ((PoiType) type).setSelected(false);
        map.searchRunnable.run();

        List<?> layers = layers(map);
        // Only two layers remain and the second is the location source, so no pin layer was added.
        assertEquals(2, layers.size());
        assertSame(map.getLocationSource(), layers.get(1));
    }
}
