/*
 * Fakes GPS fixes through the shadow location manager and checks the result in two ways. It
 * replays the map view's drawing onto a recording canvas: circles show the accuracy ring and
 * bitmaps show the location marker. The first fix inside the map centres the map there, and later
 * fixes move only the marker. A fix outside the map brings a toast, and turned-off GPS brings
 * another. With the Google Play services package installed, the location source is a
 * FusedLocationOverlay. A press made while that client was not yet available still leads to
 * centring later. The last test checks the map bounds with their edges.
 */
package net.jalnevan.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.jalnevan.core.util.SystemUtil;

import org.junit.Test;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.MapPosition;
import org.mapsforge.core.model.Point;
import org.mapsforge.core.util.MercatorProjection;
import org.mapsforge.map.android.view.MapView;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MyLocationTest extends AppTest {

    /** What the map view draws: bitmaps by their centre and width, circles by centre and radius. */
    static final class Drawing extends Canvas {
        /**
         * Each entry is {centre x, centre y, width}.
         */
        final List<float[]> bitmaps = new ArrayList<>();
        /**
         * Each entry is {centre x, centre y, radius}.
         */
        final List<float[]> circles = new ArrayList<>();

        Drawing(View view) {
            // The backing bitmap matches the view, so the view must already be laid out with a
            // nonzero size. draw(this) replays the view's drawing into the overrides, so both
            // lists are full as soon as the constructor returns.
            super(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
            view.draw(this);
        }

        @Override
        public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
            // Example: a 32-pixel bitmap drawn at left 144 has its centre x at 144 + 16 = 160.
            bitmaps.add(new float[]{left + bitmap.getWidth() / 2f, top + bitmap.getHeight() / 2f, bitmap.getWidth()});
        }

        @Override
        public void drawCircle(float x, float y, float radius, Paint paint) {
            circles.add(new float[]{x, y, radius});
        }

        /**
         * Returns the first entry whose centre is within 1 pixel of the point on both axes, or
         * null if there is none.
         */
        static float[] at(List<float[]> drawn, float[] point) {
            for (float[] d : drawn)
                if (Math.abs(d[0] - point[0]) <= 1 && Math.abs(d[1] - point[1]) <= 1)
                    return d;
            return null;
        }
    }

    /**
     * Lies within the bounds checked in the last test, latitude 38.470 to 38.510 and longitude
     * 43.345 to 43.415.
     */
    static final LatLong INSIDE = new LatLong(38.500, 43.400);

    static MapView map(BaseMapActivity activity) {
        return (MapView) activity.mapViews.get(0);
    }

    /** Where the map view shows a place, in view pixels. */
    static float[] onScreen(MapView map, LatLong place) {
        // Converts the place and the map centre to world pixels at the current zoom, with
        // 256-pixel tiles. Their difference is then shifted so the centre falls in the middle of
        // the view.
        MapPosition position = map.getModel().mapViewPosition.getMapPosition();
        Point p = MercatorProjection.toPixels(place, position.zoomLevel, 256);
        Point c = MercatorProjection.toPixels(position.latLong, position.zoomLevel, 256);
        return new float[]{(float) (p.x - c.x + map.getWidth() / 2.0), (float) (p.y - c.y + map.getHeight() / 2.0)};
    }

    /** A GPS fix as the device reports it, then time passes. */
    static void fix(BaseActivity activity, LatLong place, float accuracy) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(place.latitude);
        location.setLongitude(place.longitude);
        location.setAccuracy(accuracy);
        // Both clocks are stamped now, so the fix is current.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(activity.getLocationManager()).simulateLocation(location);
        // Moves the main looper's clock on by two seconds, so tasks the app delays after a fix
        // also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private PrimaryMapActivity pressMyLocation(boolean gps) {
        PrimaryMapActivity activity = launchMap().get();
        // The GPS enabled flag is set before the click, because the button's handler reacts to it.
        shadowOf(activity.getLocationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        activity.findViewById(ViewIdResources.myLocationButton).performClick();
        idle();
        return activity;
    }

    private static void assertCentre(MapView map, LatLong expected) {
        LatLong centre = map.getModel().mapViewPosition.getMapPosition().latLong;
        // A tolerance of 1e-9 means the centre must equal the fix.
        assertEquals(expected.latitude, centre.latitude, 1e-9);
        assertEquals(expected.longitude, centre.longitude, 1e-9);
    }

    /** The first fix inside the map centres it and the location shows there; the next fix moves only the location. */
    private void assertCentresOnceAndShows(BaseMapActivity activity) {
        MapView map = map(activity);
        fix(activity, INSIDE, 0);
        assertCentre(map, INSIDE);
        float[] middle = {map.getWidth() / 2f, map.getHeight() / 2f};
        Drawing drawing = new Drawing(map);
        float[] circle = Drawing.at(drawing.circles, middle);
        // The fix has accuracy 0, yet the expected ring is 40 metres across in radius. Dividing by
        // the metres per pixel at this latitude and zoom gives its radius in pixels.
        assertEquals(Math.round(40 / MercatorProjection.groundResolution(INSIDE.latitude,
                map.getModel().mapViewPosition.getMapPosition().zoomLevel, 256)), circle[2], 0.5);
        // The marker bitmap is drawn at the middle of the view as well.
        assertTrue(Drawing.at(drawing.bitmaps, middle) != null);

        LatLong next = new LatLong(38.480, 43.360);
        fix(activity, next, 25);
        // The second fix leaves the centre where it was and draws the ring at the new place's
        // screen point.
        assertCentre(map, INSIDE);
        assertTrue(Drawing.at(new Drawing(map).circles, onScreen(map, next)) != null);
    }

    @Test
    public void gpsFixInsideCentresOnceAndShowsLocation() {
        assertCentresOnceAndShows(pressMyLocation(true));
    }

    @Test
    public void gpsFixOutsideSaysSoAndShowsNoLocation() {
        PrimaryMapActivity activity = pressMyLocation(true);
        fix(activity, INSIDE, 10);
        // An inside fix followed by an outside fix brings the outside-map toast. Pressing the
        // button again afterwards draws no ring at all.
        fix(activity, new LatLong(38.600, 43.400), 10);
        assertEquals(activity.getString(StringResources.mylocation_outsidemap), ShadowToast.getTextOfLatestToast());
        activity.findViewById(ViewIdResources.myLocationButton).performClick();
        assertTrue(new Drawing(map(activity)).circles.isEmpty());
    }

    @Test
    public void gpsOffAsksToTurnItOn() {
        pressMyLocation(false);
        // With GPS disabled, pressing the button asks the user to turn it on.
        assertEquals(app.getString(StringResources.mylocation_enable_gps), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playServicesFixesComeThroughFusedProvider() {
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        // Installing a package with this name makes the map use the fused location overlay.
        shadowOf(app.getPackageManager()).installPackage(gms);
        PrimaryMapActivity activity = pressMyLocation(true);
        assertTrue(activity.getLocationSource() instanceof FusedLocationOverlay);
        assertCentresOnceAndShows(activity);

        // Latitude 38.300 is outside the map, so the toast appears, and the next fix inside draws
        // no ring at that point.
        fix(activity, new LatLong(38.300, 43.400), 10);
        assertEquals(activity.getString(StringResources.mylocation_outsidemap), ShadowToast.getTextOfLatestToast());
        LatLong later = new LatLong(38.490, 43.370);
        fix(activity, later, 10);
        assertTrue(Drawing.at(new Drawing(map(activity)).circles, onScreen(map(activity), later)) == null);
    }

    @Test
    public void myLocationBeforePlayServicesConnectWaitsForTheClient() {
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(gms);
        ActivityController<PrimaryMapActivity> controller = launchMap();
        controller.pause().stop();
        // The package is removed while the map is stopped, so the press below happens without the
        // play services client.
        shadowOf(app.getPackageManager()).removePackage(gms.packageName);
        controller.start().resume();
        PrimaryMapActivity activity = controller.get();
        activity.findViewById(ViewIdResources.myLocationButton).performClick();
        idle();

        controller.pause().stop();
        // Reinstalling the package and restarting the map lets the earlier press finish: the first
        // fix still centres the map and shows the location.
        shadowOf(app.getPackageManager()).installPackage(gms);
        controller.start().resume();
        assertCentresOnceAndShows(activity);
    }

    @Test
    public void mapBoundsIncludeTheirEdges() {
        launchMap();
        // Both corners lie exactly on the edges and count as inside.
        assertFalse(SystemUtil.isOutOfBounds(38.470, 43.345));
        assertFalse(SystemUtil.isOutOfBounds(38.510, 43.415));
        // Going 0.0001 degrees past any edge counts as outside.
        assertTrue(SystemUtil.isOutOfBounds(38.5101, 43.38));
        assertTrue(SystemUtil.isOutOfBounds(38.4699, 43.38));
        assertTrue(SystemUtil.isOutOfBounds(38.49, 43.3449));
        assertTrue(SystemUtil.isOutOfBounds(38.49, 43.4151));
    }
}
