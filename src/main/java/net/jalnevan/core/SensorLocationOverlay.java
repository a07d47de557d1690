package net.jalnevan.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.Display;
import android.view.Surface;

import org.mapsforge.core.graphics.GraphicFactory;
import org.mapsforge.core.graphics.Paint;
import org.mapsforge.core.graphics.Style;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;
import org.mapsforge.map.layer.overlay.Circle;
import org.mapsforge.map.layer.overlay.Marker;

/**
 * Map layer showing the current location with an accuracy circle and a chevron
 * rotated by the compass heading.
 */
public class SensorLocationOverlay extends org.mapsforge.map.layer.Layer implements SensorEventListener {
	
    /**
     * Latest accelerometer reading; replaced by a fresh copy on every accelerometer event so the
     * sensor's reused buffer is never held.
     */
    private float[] gravity;
    /**
     * Latest magnetometer reading, kept the same way as gravity; both start as zero vectors until
     * the first event of each type.
     */
    private float[] geomagnetic;
    /**
     * Rotation matrix in device coordinates, filled by SensorManager.getRotationMatrix on each
     * sensor event.
     */
    private float[] rotationMatrix;
    /**
     * Rotation matrix remapped to the current display rotation so the azimuth matches what the
     * user sees.
     */
    private float[] remappedMatrix;
    private float[] inclinationMatrix;
    /**
     * Azimuth, pitch and roll in radians; only index 0 (azimuth) is used to turn the chevron.
     */
    private float[] orientationAngles;

	private Display display;
	private Context context;
    SensorManager sensorManager;
	Sensor accelerometer;
	Sensor magneticSensor;
    
	/**
	 * Graphic factory used to create the circle styles and bitmaps.
	 */
	static final GraphicFactory graphicFactory = AndroidGraphicFactory.INSTANCE;

	/**
	 * Bitmap for chevron
	 */
	private Bitmap chevronBitmap;
	/**
	 * current MapViewPosition.
	 */
	org.mapsforge.map.model.MapViewPosition mapPosition;
	/**
	 * Marker for current location.
	 */
	Marker chevronLayer;
	/**
	 * Circle for visualizing accuracy.
	 */
	Circle accuracyCircle;
	/**
	 * Latest received location.
	 */
	Location lastLocation;
	/**
	 * LocationManager for requesting location updates.
	 */
	LocationManager locationManager;
	/**
	 * Flag, indicating if current position is shown.
	 */
	boolean locating;
	/**
	 * centers next location update.
	 */
	boolean centerPending;
	/**
	 * center of screen centered in any case. This is independent of any provider.
	 */
	boolean centerOnFix;

	/**
	 * Creates a location overlay with default circle styles.
	 *
	 * @param display the display whose rotation is used to orient the chevron.
	 * @param bitmap  the marker which will be drawn at the current location.
	 * @param mapPosition   the current MapViewPosition.
	 */
	public SensorLocationOverlay(Context context, Display display, org.mapsforge.map.model.MapViewPosition mapPosition,
	                             org.mapsforge.core.graphics.Bitmap bitmap) {
		// Default styles are a translucent fill with a more opaque 2px stroke of the same color.
		this(context, display, mapPosition, bitmap, createFillStyle(), createStrokeStyle());
	}
	
	/**
	 * Creates a location overlay with custom marker and circle.
	 *
	 * @param display      the display whose rotation is used to orient the chevron.
	 * @param bitmap       the marker which will be drawn at the current location.
	 * @param mapPosition      the current MapViewPosition.
	 */
	public SensorLocationOverlay(Context context, Display display, org.mapsforge.map.model.MapViewPosition mapPosition,
	                  org.mapsforge.core.graphics.Bitmap bitmap, Paint fillStyle, Paint strokeStyle) {
		super();
		this.context = context;
		this.display = display;

		// set up the sensors
		initSensors();

		// Bitmap object for image loaded by chevron drawable
		chevronBitmap = BitmapFactory.decodeResource(context.getResources(),
				DrawableResources.ic_map_chevron);

		this.mapPosition = mapPosition;
		// The chevron and accuracy circle start with no position; draw only runs them while
		// locating.
		this.chevronLayer = new Marker(null, bitmap, 0, 0);
		this.accuracyCircle = new Circle(null, 0, fillStyle, strokeStyle);
	}
	
	private static Paint createCircleStyle(int color, int strokeWidth, Style style) {
		// Each call yields a new style object, so fill and stroke never share state.
		Paint circleStyle = graphicFactory.createPaint();
		circleStyle.setColor(color);
		circleStyle.setStrokeWidth(strokeWidth);
		circleStyle.setStyle(style);
		return circleStyle;
	}

	private static Paint createFillStyle() {
		// Alpha 40 of 255 keeps the accuracy area mostly transparent so the map shows through.
		int color = graphicFactory.createColor(40, 54, 107, 193);
		return createCircleStyle(color, 0, Style.FILL);
	}

	private static Paint createStrokeStyle() {
		// Alpha 160 makes the outline clearly visible over the faint fill.
		int color = graphicFactory.createColor(160, 54, 107, 193);
		return createCircleStyle(color, 2, Style.STROKE);
	}


	public static org.mapsforge.core.model.LatLong toGeoPoint(Location location) {
		return new org.mapsforge.core.model.LatLong(location.getLatitude(), location.getLongitude());
	}

	/**
	 * Either sensor may be null on a device that lacks it; startSensors passes them on unchecked.
	 */
	public void initSensors() {
		this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

		this.accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		this.magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        gravity = new float[3];
        geomagnetic = new float[3];
        rotationMatrix = new float[9];
        remappedMatrix = new float[9];
        inclinationMatrix = new float[9];
        orientationAngles = new float[3];
	}

	protected void startSensors() {
		// sampling period in microseconds
		sensorManager.registerListener(this, accelerometer, 400000);
		sensorManager.registerListener(this, magneticSensor, 400000);
	}

	protected void stopSensors() {
		// Must be called with the same listener and sensors as startSensors, or updates keep
		// arriving after the overlay is gone.
		sensorManager.unregisterListener(this, magneticSensor);
		sensorManager.unregisterListener(this, accelerometer);
	}

	@Override
	public synchronized void draw(org.mapsforge.core.model.BoundingBox boundingBox, byte zoomLevel, org.mapsforge.core.graphics.Canvas canvas,
	                              org.mapsforge.core.model.Point topLeftPoint) {
		// Nothing is drawn until startLocating has set the flag, so a stale position is not shown
		// after stopLocating.
		if (locating) {
			this.accuracyCircle.draw(boundingBox, zoomLevel, canvas, topLeftPoint);
			// The chevron bitmap may be absent before the first sensor event, so it is skipped
			// rather than drawn.
			if (this.chevronLayer != null && this.chevronLayer.getBitmap() != null) {
				this.chevronLayer.draw(boundingBox, zoomLevel, canvas, topLeftPoint);
			}
		}
	}

	@Override
	public void onDestroy() {
		this.chevronLayer.onDestroy();
	}

	/**
	 * @return the location of the most recent receiver update or null.
	 */
	public synchronized Location getLastLocation() {
		return this.lastLocation;
	}

	public synchronized void setCenterOnFix(boolean centerOnFix) {
		this.centerOnFix = centerOnFix;
	}

	/**
	 * Centres the map on the next location update, once.
	 */
	public synchronized void centerOnFix() {
		this.centerPending = true;
	}

	/**
	 * Drops the last location and the drawn chevron and circle, and redraws.
	 */
	public synchronized void clearLocation() {
		this.lastLocation = null;
		this.chevronLayer.setLatLong(null);
		this.accuracyCircle.setLatLong(null);
		requestRedraw();
	}

	/**
	 * @return true if the location overlay is currently enabled, false otherwise.
	 */
	public synchronized boolean isLocating() {
		return this.locating;
	}

	/**
	 * the implementation of this method should do the following:
	 * 1. ensure that the provider is available,
	 * 2. request location updates,
	 * 3. set the locating flag to true.
	 *
	 * @param centerAtFirstFix whether the map should be centered to the new location.
	 * @return true if the provider was enables successfully, false otherwise
	 * (e.g. if no provider can be opened).
	 */
	public synchronized boolean startLocating(boolean centerAtFirstFix) {
		// Base version enables nothing and reports success; subclasses supply the real behaviour.
		return true;
	}

	/**
	 * the implementation of this method should do the following:
	 * 1. cancel location updates,
	 * 2. set the locating flag to false.
	 */
	public synchronized void stopLocating() {
		// override this method
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	
	}

	@Override
	public void onSensorChanged(SensorEvent event) {

        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                // Cloned because the platform may reuse event.values for later events.
                gravity = event.values.clone();
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                geomagnetic = event.values.clone();
                break;
        }

        // Returns false when the readings cannot give an orientation, such as free fall or before
        // both sensors have reported; then the chevron is left as it was.
        if (SensorManager.getRotationMatrix(
                rotationMatrix, inclinationMatrix, gravity, geomagnetic)) {

            // Axes are swapped to match the screen's orientation, so the heading follows what the
            // user sees rather than the device's natural orientation.
            switch (display.getRotation()) {
                case Surface.ROTATION_0:
                    SensorManager.remapCoordinateSystem(rotationMatrix,
                            SensorManager.AXIS_X, SensorManager.AXIS_Y, remappedMatrix);
                    break;
                case Surface.ROTATION_90:
                    SensorManager.remapCoordinateSystem(rotationMatrix,
                            SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, remappedMatrix);
                    break;
                case Surface.ROTATION_180:
                    SensorManager.remapCoordinateSystem(rotationMatrix,
                            SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, remappedMatrix);
                    break;
                case Surface.ROTATION_270:
                    SensorManager.remapCoordinateSystem(rotationMatrix,
                            SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, remappedMatrix);
                    break;
            }

            // Reads the remapped matrix; any unlisted rotation value would reuse the previous
            // remap.
            SensorManager.getOrientation(remappedMatrix, orientationAngles);

            // get azimuth
            double azimuth = Math.toDegrees(orientationAngles[0]);

            // initialize the rotation matrix to identity
            Matrix matrix = new Matrix();

            // rotate the matrix at the azimuth degree
            matrix.setRotate((float) azimuth);

            // get the rotated bitmap
            Bitmap rotatedImage = Bitmap.createBitmap(chevronBitmap, 0, 0, chevronBitmap.getWidth(), chevronBitmap.getHeight(), matrix, false);

            final org.mapsforge.core.graphics.Bitmap bitmap = AndroidGraphicFactory.convertToBitmap(new BitmapDrawable(context.getResources(), rotatedImage));
            chevronLayer.setBitmap(bitmap);

            // Asks the map to redraw so the new heading appears.
            requestRedraw();

         }
	}
}
