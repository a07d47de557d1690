/*
 * Checks the pin and balloon on the main map by simulated taps. Screen points come from the map's
 * centre and zoom in Mercator pixel coordinates, and each tap is sent to the map view as a touch
 * down and up at one point. The balloon is looked up among the map's layers and is null while none
 * is shown.
 */
package net.jalnevan.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.MapPosition;
import org.mapsforge.core.model.Point;
import org.mapsforge.core.util.MercatorProjection;
import org.mapsforge.map.android.view.MapView;
import org.mapsforge.map.layer.Layer;

public class PinBalloonTest extends AppTest {

    /** Where a place is drawn in a view of the given size showing the position. */
    static Point onScreen(MapPosition position, int width, int height, LatLong at) {
        // Assumes 256-pixel tiles; with another tile size the computed point would not match where
        // the map draws the place.
        Point place = MercatorProjection.toPixels(at, position.zoomLevel, 256);
        Point centre = MercatorProjection.toPixels(position.latLong, position.zoomLevel, 256);
        // The point is the offset from the centre plus half the view. In a 480x800 view, a place
        // 100 px right of and 50 px above the centre lands at (340, 350).
        return new Point(place.x - centre.x + width / 2.0, place.y - centre.y + height / 2.0);
    }

    static boolean inView(MapPosition position, int width, int height, LatLong at) {
        Point point = onScreen(position, width, height, at);
        // Points on the edges count as inside.
        return point.x >= 0 && point.x <= width && point.y >= 0 && point.y <= height;
    }

    static PoiDetailTapHandler balloon(BaseMapActivity activity) {
        // The first balloon layer is returned, or null when none is shown, which the test relies
        // on after tapping elsewhere.
        for (Layer layer : SearchTest.layers(activity))
            if (layer instanceof PoiDetailTapHandler)
                return (PoiDetailTapHandler) layer;
        return null;
    }

    private static void tap(MapView view, double x, double y) {
        long now = SystemClock.uptimeMillis();
        // Down and up share one time and one position, so the map sees a tap rather than a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, (float) x, (float) y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, (float) x, (float) y, 0));
    }

    /** Taps the middle of the pin's bitmap, which is drawn above its place. */
    private static Point tapPin(MapView view, PoiBalloonMarker pin) {
        Point at = onScreen(view.getModel().mapViewPosition.getMapPosition(), view.getWidth(), view.getHeight(), pin.getPosition());
        // Half the bitmap height above the place is the pin's middle. The place itself is returned
        // so that callers can measure the balloon from it.
        tap(view, at.x, at.y - pin.getBitmap().getHeight() / 2);
        return at;
    }

    @Test
    public void tapOnPinShowsBalloonThatOpensDetailsAndTapElsewhereHidesIt() {
        PrimaryMapActivity map = launchMap().get();
        MapView view = (MapView) map.mapViews.get(0);
        PoiBalloonMarker pin = null;
        // If no pin has id 8, pin stays null and the first tapPin fails.
        for (PoiBalloonMarker each : SearchTest.pins(map))
            if (each.poiId == 8)
                pin = each;

        tapPin(view, pin);
        assertSame(pin, balloon(map).owner);
        assertEquals("Tourist Office", balloon(map).owner.title);
        int titleOnly = balloon(map).getBitmap().getHeight();

        // A tap near the top-left corner, away from the pin, must remove the balloon.
        tap(view, 2, 2);
        assertNull(balloon(map));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(38.49);
        fix.setLongitude(43.38);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // The fix is handled before the second tap, so the new balloon gains its distance line and
        // grows taller.
        idle();
        Point at = tapPin(view, pin);
        int withDistance = balloon(map).getBitmap().getHeight();
        assertTrue("the distance line", withDistance > titleOnly);

        // The balloon sits on top of the pin, so this taps its middle. With a 40 px pin and a 60
        // px balloon, that is 70 px above the place.
        tap(view, at.x, at.y - pin.getBitmap().getHeight() - withDistance / 2);
        PoiDetailActivity detail = startNext(map, PoiDetailActivity.class).get();
        assertEquals("Tourist Office", ((TextView) detail.findViewById(ViewIdResources.poi_detail_name)).getText().toString());
    }
}
