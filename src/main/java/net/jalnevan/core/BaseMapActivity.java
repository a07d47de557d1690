/*
 * Base for mapsforge map screens. onCreate sets up the map view and, in a fixed order, its
 * position, layer manager and a tile cache shared through a static field. onStart builds a
 * location overlay, adds the tile and location layers and calls loadData, and onStop removes those
 * layers again. Fixes come from the fused provider through a GoogleApiClient when Play services
 * were found, and otherwise from the overlay's own locating. The static flags locationOnMap,
 * locationPending and centerOnFirstFix are shared with the two location listeners, which update
 * them as fixes arrive.
 */
package net.jalnevan.core;

import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.jalnevan.core.poi.ViewState;
import net.jalnevan.core.util.SystemUtil;

import org.mapsforge.core.graphics.Bitmap;
import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.Dimension;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.MapPosition;
import org.mapsforge.map.android.AndroidPreferences;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;
import org.mapsforge.map.android.util.AndroidUtil;
import org.mapsforge.map.android.view.MapView;
import org.mapsforge.map.layer.Layer;
import org.mapsforge.map.layer.LayerManager;
import org.mapsforge.map.layer.cache.TileCache;
import org.mapsforge.map.layer.renderer.TileRendererLayer;
import org.mapsforge.map.model.MapViewPosition;
import org.mapsforge.map.model.common.PreferencesFacade;
import org.mapsforge.map.reader.MapDatabase;
import org.mapsforge.map.rendertheme.InternalRenderTheme;
import org.mapsforge.map.rendertheme.XmlRenderTheme;

public abstract class BaseMapActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	protected PreferencesFacade preferencesStore;
	
	protected GoogleApiClient apiClient;
	protected LocationRequest locationRequest;
	/**
	 * These are parallel lists: setupMapView adds each map view, and createMapViewPositions and
	 * collectLayerManagers append in the same order, so index 0 in each belongs to the view that
	 * findMapView returns.
	 */
	protected ArrayList layerManagers = new ArrayList();
	protected ArrayList mapViewPositions = new ArrayList();
	protected ArrayList mapViews = new ArrayList();
	/**
	 * This is recreated in every onStart by setupLocationLayer, as a GpsLocationListener or a
	 * LocationUpdateListener.
	 */
	SensorLocationOverlay locationSource;
	/**
	 * onResume sets this to true, and the listeners clear it after centering on the next in-bounds
	 * fix.
	 */
	static boolean centerOnFirstFix;
	/**
	 * This is static and checkPlayServices only re-checks while it is false, so once true it stays
	 * true for every later map activity.
	 */
	private static boolean usingPlayServices = false;
	public static ViewState mapConfig;
	public static PoiMarkerFactory balloonFactory;
	/**
	 * This is created once by createTileCache and shared by all instances; onDestroy does not
	 * destroy it.
	 */
	protected static TileCache tileCache;
	/**
	 * requestLocation sets this, and onStart shows the GPS prompt only while it is false, so the
	 * prompt appears once per process.
	 */
	public static boolean gpsPromptShown;
	public static int sessionCount = 0;
	/**
	 * Id of the POI whose balloon opens when its marker is created; PoiMarkerFactory resets it to 0.
	 */
	public static int pendingPoiId;
	/**
	 * The listeners set this to true after an in-bounds fix and to false after an out-of-bounds
	 * one; it decides whether fused updates are requested on connect and resume, and which cleanup
	 * onPause performs.
	 */
	protected static boolean locationOnMap;
	/**
	 * Listeners ignore fixes while this is false; clickMyLocationButton sets it, and an
	 * out-of-bounds fix clears it.
	 */
	static boolean locationPending;
	protected SharedPreferences sharedPreferences;

	/**
	 * Only the first map gets the overlay; because loadMapLayers calls this after adding the tile
	 * layer, the overlay sits above the tiles.
	 */
	private void registerLocationLayer() {
		
		locationSource.setCenterOnFix(false);
		
		((LayerManager) layerManagers.get(0)).getLayers().add(locationSource);
	}
	
	/**
	 * Checks for Google Play services until they are found to be available.
	 */
	private void checkPlayServices() {
		if (!usingPlayServices) {		
			usingPlayServices = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
		} 
	}
	
	private void setupLocationLayer() {
		
		Bitmap icon = AndroidGraphicFactory.convertToBitmap(ContextCompat.getDrawable(this,
				DrawableResources.ic_map_chevron));
		
		// The Play-services choice gives an overlay that is also a FusedLocationOverlay, which the
		// casts in requestLocationUpdates and removeLocationUpdates depend on.
		if (usingPlayServices) {
			
			setLocationSource(new GpsLocationListener(this, this, getWindowManager().getDefaultDisplay(), (MapViewPosition) mapViewPositions.get(0), icon));
			
		} else {
			
			setLocationSource(new LocationUpdateListener(this, this, getWindowManager().getDefaultDisplay(), (MapViewPosition) this.mapViewPositions.get(0), icon));				
		}
	}
	
	protected abstract void initViews();
	
	protected abstract int getLayoutId();
	
	protected abstract boolean hasMenu();
	
	protected abstract String getToolbarTitle();
	
	private void loadPreferences() {

		MapDatabase.wayFilterEnabled = preferencesStore.getBoolean("wayfiltering", true);
	    
		if (MapDatabase.wayFilterEnabled) {
			// The distance is stored as a string with "20" as the default, and Integer.parseInt
			// throws NumberFormatException on a non-numeric value.
			MapDatabase.wayFilterDistance = Integer.parseInt(preferencesStore.getString("wayfiltering_distance", "20"));
		}

		org.mapsforge.map.layer.renderer.MapWorker.DEBUG_TIMING = preferencesStore.getBoolean("debug_timing", false);
	}

	private void showFindingLocation() {
		showToast(this, getBaseContext().getString(
				StringResources.finding_your_location));
	}
	
	/**
	 * This stops the overlay's magnetic and accelerometer listeners; every onPause path reaches
	 * it, directly or through removeLocationUpdates.
	 */
	private void unregisterLocationListeners() {
		
		getLocationSource().sensorManager.unregisterListener(getLocationSource(), 
			getLocationSource().magneticSensor);
		
		getLocationSource().sensorManager.unregisterListener(getLocationSource(), 
			getLocationSource().accelerometer);
		
	}
	
	private void requestLocation(boolean center) {
		
		// The flag is set before the GPS check, so the prompt counts as shown even when it only
		// produced the enable-GPS toast.
		gpsPromptShown = true;
		
		if (this.isGpsEnabled()) {
			showFindingLocation();
			locationSource.startLocating(center);
		} else {
			showToast(this, this.getString(StringResources.mylocation_enable_gps));
		}		
	}
	
	/**
	 * The client and its request are built only once per activity instance, and synchronized keeps
	 * two callers from both building one. Connecting is left to the caller, which is onStart.
	 */
	protected synchronized void connectLocationClient() {
		
		if (apiClient == null) {

		  apiClient = new GoogleApiClient.Builder(this).
		  			addConnectionCallbacks(this)
		                    .addOnConnectionFailedListener(this)
		                    .addApi(LocationServices.API)
		                    .build();
		
		  createLocationRequest();           
		}
	}
	
	protected boolean hasBuiltInZoom() {
		return false;
	}
	
	/**
	 * The map file is opened only to check that it is readable, then closed; the returned start
	 * position and zoom come from mapConfig, not from the file. A file that cannot be opened
	 * throws IllegalArgumentException during onCreate, through createMapViewPositions.
	 */
	protected MapPosition loadMapFileInfo() {
				
		MapDatabase mapDatabase = new MapDatabase();
		if (!mapDatabase.openFile(getMapFile()).isSuccess()) {
			throw new IllegalArgumentException("Invalid Map File tr.map");
		} 
		mapDatabase.closeFile();
		
		return new MapPosition(new LatLong(mapConfig.getInitLatitude(),
				   mapConfig.getInitLongitude()), mapConfig.getInitZoomLevel());
	}
	
	protected void createLocationRequest() {
	    // Fixes are asked for every second, with the fastest interval also one second, at high
	    // accuracy.
	    locationRequest = new LocationRequest();
	    locationRequest.setInterval(1000L);
	    locationRequest.setFastestInterval(1000L);
	    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
	}
	
	protected void requestLocationUpdates() {
		
		// Only a connected client takes the request; see onConnected for the request on connect.
		if (apiClient != null && apiClient.isConnected()) {
		    
			// The cast holds because this runs only on the Play-services path, where
			// setupLocationLayer chose GpsLocationListener.
			LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, (FusedLocationOverlay)getLocationSource());
		}
	}
	
	protected void removeLocationUpdates() {
		
		unregisterLocationListeners();
		
		if (apiClient != null) {
			
		    // Whatever causes the IllegalStateException, swallowing it lets onPause go on to save
		    // the map state.
		    try {
		    	LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, (FusedLocationOverlay)getLocationSource());
		    } catch (IllegalStateException e) {
		    	// Ignored
		    }
		}
	}
	
	protected void initMapConfig() {
		
		// mapConfig is static, so the first map activity loads it from the database and later ones
		// reuse it.
		if (mapConfig == null) {
			mapConfig = this.getDbHelper().getMapProperties(
					(byte)2);
		}
	}
	
	protected abstract void onBeforeStart();
	
	protected abstract void onBeforePause();
	
	protected abstract void onBeforeResume();
	
	protected abstract void onBeforeStop();
	
	protected abstract void onBeforeDestroy();
	
	File getMapFile() {
		// The map file lives in the app's internal files directory.
		File mapFile = new File(this.getFilesDir(), "tr.map");
		
		return mapFile;
	}
	
	boolean isGpsEnabled() {
		LocationManager locationManager = getLocationManager();
		
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}
	
	/**
	 * Start position, zoom range and panning limit all come from mapConfig, so the map cannot be
	 * scrolled or zoomed past the configured area.
	 */
	protected MapViewPosition initializePosition(MapViewPosition mapViewPosition) {
				
		mapViewPosition.setMapPosition(loadMapFileInfo());
		mapViewPosition.setZoomLevelMax(mapConfig.getMaxZoomLevel());
		mapViewPosition.setZoomLevelMin(mapConfig.getMinZoomLevel());
		
		mapViewPosition.setMapLimit(new BoundingBox(mapConfig
				.getMinLatitude(), mapConfig.getMinLongitude(), mapConfig
				.getMaxLatitude(), mapConfig.getMaxLongitude()));
		
		return mapViewPosition;
	}
	
	public abstract void onInitialize(Bundle savedInstanceState);
	
	protected abstract void onCreateMenuItems(final Menu menu, final MenuInflater menuInflater);
	
	@Override
	public void onConnected(Bundle connectionHint) {
		
	    // Updates are requested on connect only when a fix has already reached the map; the first
	    // request otherwise comes from clickMyLocationButton.
	    if (locationOnMap) {
	    	requestLocationUpdates();
	    }
	}

	@Override
	public void onConnectionSuspended(int cause) {

		// A suspended connection is reconnected at once, and onConnected then re-requests updates
		// if needed.
		apiClient.connect();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The order matters: preferences must exist before loadPreferences and setupMapView read
		// them, the map view must be collected before its position, and the position before the
		// tile cache and layers.
		super.onCreate(savedInstanceState);
		
		initViews();
		
		checkPlayServices();
		
		initPreferences();
		
		onInitialize(savedInstanceState);
		
		loadPreferences();

		initMapConfig();
		
		// The layout must be set before setupMapView and setupToolbar, because both look up views
		// by id.
		setContentView(getLayoutId());
				
		setupMapView();
		
		setupToolbar(findViewById(ViewIdResources.toolbar_map_top),
				hasMenu(), getToolbarTitle());
				
		createMapViewPositions();
		
		collectLayerManagers();
		
		createTileCache();
		
		onAfterCreate();

	}
	
	/**
	 * This is an empty hook that runs last in onCreate, after the tile cache exists.
	 */
	protected void onAfterCreate() { }
	
	protected void collectLayerManagers() {
		
		for (Object obj : this.mapViews) {
			MapView mapView = (MapView)obj;
			layerManagers.add(mapView.getLayerManager());
		}
	}
	
	/**
	 * onStart calls this after setupLocationLayer, because registerLocationLayer adds the overlay
	 * that was just created. The tile layer is built on the static tileCache and the first map
	 * position.
	 */
	protected void loadMapLayers() {
		
		TileRendererLayer tileRendererLayer = null;
		
		try {
			// A render failure leaves the layer null, and then no tile layer is added.
			tileRendererLayer = AndroidUtil.createTileRendererLayer(
				tileCache, 
				(MapViewPosition)mapViewPositions.get(0), getMapFile(),
				getRenderTheme(), 
				false,
				true);
		} catch (IllegalArgumentException e) {
			// The layer stays null
		}
		
		
		if (tileRendererLayer != null) {
			((LayerManager) layerManagers.get(0)).getLayers().add(tileRendererLayer);
		}
			
		registerLocationLayer();
	}
	
	public abstract void loadData();
	
	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		onCreateMenuItems(menu, getMenuInflater());	
		return super.onCreateOptionsMenu(menu);		
	}
	
	/**
	 * createTileCache passes this value to AndroidUtil.createTileCache.
	 */
	protected float getScaleFactor() {
		return 1.0F;
	}
	
	protected void createMapViewPositions() {
				
		for (Object obj : this.mapViews) {
			MapView mapView = (MapView)obj;
			this.mapViewPositions.add(this.initializePosition(mapView.getModel().mapViewPosition));
		}		
	}
	
	protected void setupMapView() {
		
		MapView mapView = findMapView();
		
		// MapTouchListener returns false, so touches still reach the map after the keyboard is
		// hidden.
		mapView.setOnTouchListener(new MapTouchListener(this));
	
		mapView.getModel().init(preferencesStore);
		mapView.setClickable(true);
		
		mapView.getMapScaleBar().setVisible(false);
		mapView.setBuiltInZoomControls(hasBuiltInZoom());
		
		mapViews.add(mapView);
	}
	
	/**
	 * Teardown runs after super.onDestroy: the database is closed, then the subclass hook runs,
	 * then positions and views are destroyed.
	 */
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		closeDatabase();
		
		onBeforeDestroy();
		destroyMapViewPositions();
		destroyMapViews();
	}
	
	/**
	 * On the Play-services path, removeLocationUpdates also unregisters the sensors, so both
	 * branches stop sensor listening. Each map's model is then saved and the store persisted, and
	 * setupMapView restores that state on the next creation.
	 */
	@Override
	protected void onPause() {
		
		super.onPause();
		
		if (usingPlayServices) {
			
			if (locationOnMap) {
				removeLocationUpdates();
			} else {
				unregisterLocationListeners();
			}
			
		} else {
			unregisterLocationListeners();
			getLocationSource().stopLocating();
		}
		
		onBeforePause();
		
        for (Object obj : this.mapViews) {
			MapView mapView = (MapView)obj;
			mapView.getModel().save(this.preferencesStore);
		}		
		
		preferencesStore.save();
	}
	
	/**
	 * Resetting centerOnFirstFix makes the next in-bounds fix recenter the map. apiClient already
	 * exists here because onStart, which runs before onResume, built it on the same path. Without
	 * Play services, locating restarts only when GPS is on, the overlay is not already locating
	 * and a fix was already on the map.
	 */
	@Override
	protected void onResume() {
		
		super.onResume();
		
		onBeforeResume();
		
        centerOnFirstFix = true;
		
		if (usingPlayServices) {
				
			getLocationSource().startLocating(false);
			
		    if (apiClient.isConnected() && locationOnMap) {
		    	requestLocationUpdates();
		    }
		    
	    } else {
	    	
		    if (!getLocationSource().isLocating() && isGpsEnabled()) {
		    	
		    	if (locationOnMap) {
		    		getLocationSource().startLocating(false);
		    	}
		    }
		}
	}


	/**
	 * The overlay has to exist before loadMapLayers registers it. Without Play services, the first
	 * start in a process also asks for a location, and that request does not center the map.
	 */
	@Override
	protected void onStart() {
		
		super.onStart();
		
		setupLocationLayer();
		
		if (usingPlayServices) {
			connectLocationClient();			
			apiClient.connect();
		}
		
		loadMapLayers();
		
		loadData();
		
		onBeforeStart();

		if (!usingPlayServices && !gpsPromptShown) {			
			requestLocation(false);
		}
				
	}

	/**
	 * destroyLayers removes every map layer here, and onStart rebuilds them.
	 */
	@Override
	protected void onStop() {
		
		super.onStop();
		
		if (usingPlayServices) {
			apiClient.disconnect();			
		} else {
			getLocationSource().stopLocating();
		}
		
		destroyLayers();
		onBeforeStop();
	}
	
	/**
	 * Setting locationPending lets the listeners accept fixes. With Play services,
	 * requestLocationUpdates only acts while the client is connected. Without them and with GPS
	 * off, locationPending is left as it was, and requestLocation only shows the enable-GPS toast.
	 */
	public void clickMyLocationButton(final View view) {
		
		if (usingPlayServices) {
			
		    locationPending = true;
		    
			showFindingLocation();
			locationSource.startLocating(true);
			requestLocationUpdates();
		} else {
			if (isGpsEnabled()) {
				showFindingLocation();
				locationPending = true;
				requestLocation(true);
			} else {
				requestLocation(true);
			}
		}
	}
	
	/**
	 * sharedPreferences and preferencesStore both wrap the same private preferences file.
	 */
	protected void initPreferences() {

		sharedPreferences = getSharedPreferences(
				"shared_pref_jalnevan", MODE_PRIVATE);
	
		preferencesStore = new AndroidPreferences(sharedPreferences);
	}
	
	protected abstract String getMapFileName();
	
	/**
	 * The cache is built only once per process, sized from the first map's tile size, the scale
	 * factor and the overdraw factor, with AppConfig.zoomLevel as the last argument.
	 */
	protected void createTileCache() {
		
		if (tileCache == null) {
			tileCache = AndroidUtil
				.createTileCache(
					this,
					getMapFileName(),
					((MapView)mapViews.get(0)).getModel().displayModel.getTileSize(),
					getScaleFactor(),
					((MapView)mapViews.get(0)).getModel().frameBufferModel.getOverdrawFactor(),
					true,
					AppConfig.zoomLevel);
		}
	}
	
	/**
	 * A null search string returns null; otherwise the result is whatever getPoiById returns, and
	 * PlaceLoader passes a numeric id as the string.
	 */
	protected List queryPlaces(String searchString) {
		List pois = null;
		
		if (searchString != null) {
			pois = getDbHelper().getPoiById(searchString);
		}
		
		return pois;
	}
	
	/**
	 * This moves the first map to a position that fits every place, computed from the view's
	 * dimension and tile size. Nothing happens for a null or empty list, or while the view has no
	 * dimension yet.
	 */
	protected void showPlaces(final List places) {
		
		if (places != null && places.size() > 0) {
			
			Dimension mapViewBounds = ((MapView)mapViews.get(0))
					.getModel().mapViewDimension.getDimension();
	
			if (mapViewBounds != null) {
	
				MapPosition mapPosition = SystemUtil.createMapPosition(
											places, 
											mapViewBounds,
											((MapView)mapViews.get(0)).getModel().displayModel.getTileSize());
	
				((MapView)mapViews.get(0)).getModel().mapViewPosition.setMapPosition(mapPosition);
			}
		}
	}
	
	public abstract void stopLayers();
	
	/**
	 * The subclass's stopLayers runs first; then each layer of each map is removed from its
	 * manager and has onDestroy called.
	 */
	protected void destroyLayers() {
		
		stopLayers();
		
		for (Object layerManagerObj : layerManagers) {
			LayerManager layerManager = (LayerManager)layerManagerObj;
			
			for (Layer layer : layerManager.getLayers()) {
				layerManager.getLayers().remove(layer);
				layer.onDestroy();
			}
		}

	}
	
	protected void destroyMapViewPositions() {
		
		for (Object obj : mapViewPositions) {
			MapViewPosition mapViewPosition = (MapViewPosition)obj;
			mapViewPosition.destroy();
		}
	}
	
	protected void destroyMapViews() {
		
		for (Object obj : mapViews) {
			MapView mapView = (MapView)obj;
			mapView.destroy();
		}
	}
	
	protected void destroyTileCache() {		
		tileCache.destroy();
	}
	
	protected MapView findMapView() {
		return (MapView) findViewById(ViewIdResources.mapView);
	}

	/**
	 * The default is the built-in Osmarender theme; subclasses can override it.
	 */
	protected XmlRenderTheme getRenderTheme() {
		return InternalRenderTheme.OSMARENDER;
	}
	
	public void setLocationSource(SensorLocationOverlay locationSource) {
		this.locationSource = locationSource;
	}

	public SensorLocationOverlay getLocationSource() {
		return locationSource;
	}
}
