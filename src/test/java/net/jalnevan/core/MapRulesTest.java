/*
 * Calls the static SystemUtil helpers directly with made-up pins, coordinates and strings. It
 * checks the map position chosen to fit the pins, lower-casing with Turkish letters, word wrapping
 * and distance labels.
 */
package net.jalnevan.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import net.jalnevan.core.poi.PoiPin;
import net.jalnevan.core.util.SystemUtil;

import org.junit.Test;
import org.mapsforge.core.model.Dimension;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.MapPosition;

public class MapRulesTest extends AppTest {

    private static PoiPin pin(float lat, float lon) {
        PoiPin pin = new PoiPin();
        pin.setLat(lat);
        pin.setLon(lon);
        return pin;
    }

    @Test
    public void onePlaceIsShownAtZoom14() {
        // With a single pin, the map is centred on that pin at zoom 14, with 256-pixel tiles.
        MapPosition position = SystemUtil.createMapPosition(Arrays.asList(pin(38.495f, 43.37f)), new Dimension(320, 320), 256);
        assertEquals(38.495f, position.latLong.latitude, 1e-6);
        assertEquals(43.37f, position.latLong.longitude, 1e-6);
        assertEquals(14, position.zoomLevel);
    }

    private static boolean allInView(MapPosition position, Dimension view, List<PoiPin> pins) {
        for (PoiPin pin : pins)
            if (!PinBalloonTest.inView(position, view.width, view.height, new LatLong(pin.getLat(), pin.getLon())))
                return false;
        return true;
    }

    @Test
    public void twoPlacesFitAtTheLargestZoomThatHoldsBoth() {
        Dimension view = new Dimension(320, 480);
        List<PoiPin> pins = Arrays.asList(pin(38.505f, 43.355f), pin(38.486f, 43.39f));
        MapPosition position = SystemUtil.createMapPosition(pins, view, 256);
        assertTrue(allInView(position, view, pins));
        // Both pins fit at the chosen zoom but not one level closer, so the chosen zoom is the
        // largest that holds them.
        assertFalse(allInView(new MapPosition(position.latLong, (byte) (position.zoomLevel + 1)), view, pins));
    }

    @Test
    public void lowerCaseKeepsTurkishLetters() {
        assertEquals("ığdır izmir çöşü", SystemUtil.normalizeLowerCase("IĞDIR İZMİR ÇÖŞÜ"));
    }

    @Test
    public void wrapTextBreaksAfterEveryFourWords() {
        assertEquals("Lake View Hill", SystemUtil.wrapText("Lake View Hill", 4));
        // After each fourth word the helper appends NEW_LINE, which follows that word's space;
        // "Lake View Hill" has three words and stays unchanged.
        assertEquals("a b c d " + AppConfig.NEW_LINE + "e f g h " + AppConfig.NEW_LINE + "i",
                SystemUtil.wrapText("a b c d e f g h i", 4));
    }

    @Test
    public void distanceIsInKilometresMetresOrZero() {
        // 0.01 degrees of latitude is about 1.11 km, shown as "1.1 km"; 0.001 degrees is about 111
        // m; zero distance gives "0 m." with a full stop.
        assertEquals("1.1 km", SystemUtil.formatDistance(38.49f, 43.38f, 38.5f, 43.38f));
        assertEquals("111 m", SystemUtil.formatDistance(38.49f, 43.38f, 38.491f, 43.38f));
        assertEquals("0 m.", SystemUtil.formatDistance(38.49f, 43.38f, 38.49f, 43.38f));
    }
}
