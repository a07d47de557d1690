/*
 * Gives the device a fake accelerometer and magnetometer before each test. The test feeds readings
 * for a phone lying flat and turned some degrees from north, then measures the location chevron
 * that the map draws. At 0 degrees the chevron bitmap is 32 pixels wide. At 45 degrees its box
 * widens to about 32·√2, which shows the readings turned it. MyLocationTest supplies the GPS fix
 * and the drawing capture. Pausing must remove the location source's sensor listener, and resuming
 * must restore it. A fix outside the map also removes the listener.
 */
package net.jalnevan.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Before;
import org.junit.Test;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.map.android.view.MapView;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

public class HeadingTest extends AppTest {

    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private final Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
    private ShadowSensorManager sensors;

    /**
     * Runs before each test's launch, so both sensors already exist when the map starts.
     */
    @Before
    public void deviceWithCompass() {
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(accelerometer);
        sensors.addSensor(magnetometer);
    }

    /** The device lies flat, screen up, with its top turned by the given number of degrees from north. */
    private void turn(int degrees) {
        double r = Math.toRadians(degrees);
        // Gravity along z alone means the device lies flat, screen up.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 9.81f}).build());
        // The horizontal field is split as 30·sin and 30·cos; at 0 degrees it lies wholly along
        // the device's y axis, which is its top. The z part, -40, is fixed.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer,
                new float[]{(float) (30 * Math.sin(r)), (float) (30 * Math.cos(r)), -40}).build());
        // Lets the sensor listeners' work and the redraw run before the chevron is measured.
        idle();
    }

    /** The width of the chevron that the map view draws at the location. */
    private static float chevronWidth(PrimaryMapActivity activity) {
        MapView map = MyLocationTest.map(activity);
        // Takes the bitmap drawn within a pixel of where INSIDE appears on screen; index 2 holds
        // its width.
        return MyLocationTest.Drawing.at(new MyLocationTest.Drawing(map).bitmaps,
                MyLocationTest.onScreen(map, MyLocationTest.INSIDE))[2];
    }

    private ActivityController<PrimaryMapActivity> locatedMap() {
        ActivityController<PrimaryMapActivity> controller = launchMap();
        MyLocationTest.fix(controller.get(), MyLocationTest.INSIDE, 10);
        return controller;
    }

    @Test
    public void readingsTurnTheChevron() {
        PrimaryMapActivity activity = locatedMap().get();
        turn(0);
        assertEquals(32, chevronWidth(activity), 0.5);
        turn(45);
        // A 32-pixel square turned 45 degrees needs a box 32·√2 ≈ 45.3 pixels wide, so the
        // tolerance here is wider than at 0 degrees.
        assertEquals(32 * Math.sqrt(2), chevronWidth(activity), 1.5);
    }

    @Test
    public void pauseStopsTheCompassAndResumeRestartsIt() {
        ActivityController<PrimaryMapActivity> controller = locatedMap();
        controller.pause();
        // After a pause, the location source no longer listens to the sensors; after a resume, a
        // reading turns the chevron again.
        assertFalse(sensors.hasListener(controller.get().getLocationSource()));
        controller.resume();
        turn(45);
        assertEquals(32 * Math.sqrt(2), chevronWidth(controller.get()), 1.5);
    }

    @Test
    public void fixOutsideTheMapReleasesTheCompass() {
        PrimaryMapActivity activity = launchMap().get();
        // Latitude 38.600 lies north of the map bounds that MyLocationTest checks.
        MyLocationTest.fix(activity, new LatLong(38.600, 43.400), 10);
        assertFalse(sensors.hasListener(activity.getLocationSource()));
    }
}
