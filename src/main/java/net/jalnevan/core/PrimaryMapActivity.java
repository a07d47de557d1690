/*
 * Main map screen. onInitialize prepares data in a fixed order: constants and purchase items from
 * an asset, the bundled map and database when versions change, the POI category tree, then
 * billing. Markers come from a MarkerRefreshTask posted on a Handler, and resultMode picks what it
 * shows: 0 is set before picking POI types and when search closes, 1 for a typed search, 2 for a
 * chosen suggestion, and 3 uses itineraryId. Map position, search text and mode are saved on pause
 * and read back on the next start.
 */
package net.jalnevan.core;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.jalnevan.core.poi.PoiOption;
import net.jalnevan.core.poi.PoiType;
import net.jalnevan.core.poi.Selection;
import net.jalnevan.core.util.DesCipher;
import net.jalnevan.core.util.SystemUtil;
import net.jalnevan.core.helper.PoiDatabaseHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.MapPosition;
import org.mapsforge.map.android.view.MapView;
import org.mapsforge.map.model.MapViewPosition;

public class PrimaryMapActivity extends BaseMapActivity {

    /**
     * Static so listeners such as SearchCloseListener can change it; persisted as
     * "lastResultMode".
     */
    public static byte resultMode = 0;
    public static byte itineraryId = 0;
    public static String suggestDataId = "0";

    /**
     * Main-thread handler; posting instead of calling runs the refresh after the current callback
     * returns.
     */
    final Handler handler = new Handler();
    /**
     * Created in loadData while no search view exists; onBeforeStart, onActivityResult,
     * onNewIntent, restoreSearch and the close listener all post it.
     */
    MarkerRefreshTask searchRunnable;
    private SearchView searchView;

    @Override
    protected void initViews() {
        // Requests a location fix, shows it on the map and centres on the first fix.
        locationPending = true;
        locationOnMap = true;
        centerOnFirstFix = true;
    }

    @Override
    protected int getLayoutId() {
        return LayoutResources.activity_primarymap;
    }

    @Override
    protected boolean hasMenu() {
        return false;
    }

    @Override
    protected String getToolbarTitle() {
        return this.getString(StringResources.toolbar_title);
    }

    @Override
    protected void onBeforeStart() {
        // Mode 3 needs the itinerary id set on the task before posting; modes 1 and 2 are rerun by
        // restoreSearch instead.
        if (resultMode == 0)
            handler.post(searchRunnable);
        if (resultMode == 3) {
            searchRunnable.setItineraryId(itineraryId);
            handler.post(searchRunnable);
        }
    }

    @Override
    protected void onBeforePause() {
        // Persists view and search state on every pause; initializePosition and onInitialize read
        // it back.
        saveSettings();

    }

    @Override
    protected void onBeforeResume() {

        // Modes 0 and 3 do not use the search box, so any leftover query is cleared and the view
        // collapsed.
        if (resultMode == 0 || resultMode == 3)
            clearSearch();

    }

    @Override
    protected void onBeforeStop() {
        // Writes the selections made in the PoiTypeActivity tabs back to the database.
        getDbHelper().saveSelection(poiCategories);
    }

    @Override
    protected void onBeforeDestroy() {

        // Releases map caches, bitmaps and the billing connection.
        destroyTileCache();
        org.mapsforge.map.android.graphics.AndroidResourceBitmap.clearResourceBitmaps();
        disposeBilling();
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {

        // Order matters: loadConstants fills AppConfig.versionCode and databaseVersion, which
        // copyMapFile and ensureDatabase compare against, and AppConfig.placeName, which
        // initBilling passes to PurchaseHelper. The database must exist before it is opened and
        // read.
        setLocale();
        // Defaults when nothing is saved: mode 0, no suggestion, itinerary 1.
        resultMode = preferencesStore.getByte("lastResultMode", (byte) 0);
        suggestDataId = preferencesStore.getString("lastSearchSuggestDataId", null);
        itineraryId = preferencesStore.getByte("lastItineraryId", (byte) 1);
        loadConstants();
        copyMapFile();
        ensureDatabase();
        openDatabase();
        poiCategories = getDbHelper().getPoiTypeTree();
        initBilling();
    }

    @Override
    public void stopLayers() {
        // Drops any queued refresh so it does not run while the map layers are stopped.
        handler.removeCallbacks(searchRunnable);
    }

    @Override
    public void loadData() {

        // The first call creates the refresh task; once the menu has created the search view,
        // later calls restore the saved search instead.
        if (searchView == null)
            searchRunnable = new MarkerRefreshTask(this);
        else
            restoreSearch();

    }

    @Override
    protected void onCreateMenuItems(Menu menu, MenuInflater menuInflater) {
        inflateRateMenus(menu, menuInflater);
        inflateSearchMenu(menu, menuInflater);
    }

    public void clickEventsCalendarButton(View view) {

        Intent calendarIntent = new Intent(PrimaryMapActivity.this, EventsCalendarActivity.class);
        startActivity(calendarIntent);

    }

    public void clickInfoButton(View view) {

        Intent infoIntent = new Intent(PrimaryMapActivity.this, InfoActivity.class);
        startActivity(infoIntent);

    }

    public void clickItineraryButton(View view) {

        showItineraryPopup(view);

    }

    public void clickPoiType(View view) {

        resultMode = 0;
        // Request code 1 is matched in onActivityResult.
        startActivityForResult(new Intent(PrimaryMapActivity.this, PoiTypeActivity.class), 1);
    }

    public void clickPreferences(MenuItem menuItem) {
        startActivity(new Intent(PrimaryMapActivity.this, PreferencesActivity.class));
    }

    public void clickRateApp(MenuItem menuItem) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The market scheme targets the store app; if nothing handles it the web page is tried,
        // and a toast appears only when both fail.
        intent.setData(Uri.parse("market://details?id=" + getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        if (!startActivitySafely(intent)) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            if (!startActivitySafely(intent)) {
                showToast(PrimaryMapActivity.this, getString(StringResources.cannot_open_google_play_store));
            }
        }
    }

    public void clickSendFeedback(MenuItem menuItem) {

        // The package name becomes the subject, and the body ends with device details under a
        // separator line.
        sendEmail(new String[]{
                getString(StringResources.sendfeedback_emailaddress)
        }, getPackageName(), getString(StringResources.hello) + "\n\n\n---------------------\n" + SystemUtil.getDeviceInfoText(PrimaryMapActivity.this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Result 99 from PoiTypeActivity reopens it; any other result, cancel included, refreshes
        // the markers with the new selection.
        if (requestCode == 1) {
            if (resultCode == 99)
                startActivityForResult(new Intent(PrimaryMapActivity.this, PoiTypeActivity.class), 1);
            else
                handler.post(searchRunnable);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The splash is shown only on a fresh start, not when the activity is recreated with saved
        // state.
        if (savedInstanceState == null)
            startActivity(new Intent(PrimaryMapActivity.this, SplashActivity.class));
    }

    @Override
    protected MapViewPosition initializePosition(MapViewPosition mapViewPosition) {
        super.initializePosition(mapViewPosition);
        // back to the position that saveSettings stored, when there is one
        MapPosition start = mapViewPosition.getMapPosition();
        // Each value falls back to the position super set, so a first run starts there; for
        // example, with no "lastZoom" saved, start.zoomLevel is kept.
        mapViewPosition.setMapPosition(new MapPosition(new LatLong(
                preferencesStore.getDouble("lastLat", start.latLong.latitude),
                preferencesStore.getDouble("lastLon", start.latLong.longitude)),
                preferencesStore.getByte("lastZoom", start.zoomLevel)));
        return mapViewPosition;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A typed query switches to mode 1; a chosen suggestion arrives as ACTION_VIEW with the
        // suggestion id as the data URI's last path segment, mode 2. suggestDataId is kept so
        // saveSettings can store it.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            resultMode = 1;
            String query = intent.getStringExtra(SearchManager.QUERY);
            searchRunnable.setSearchQuery(query);
            handler.post(searchRunnable);

        } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            resultMode = 2;
            suggestDataId = intent.getData().getLastPathSegment();
            searchRunnable.setSuggestionId(suggestDataId);
            handler.post(searchRunnable);
        }
    }

    @Override
    File getMapFile() {
        // Same name as the asset that copyMapFile copies.
        return new File(getFilesDir(), "tr" + ".map");
    }

    @Override
    protected String getMapFileName() {
        return "tr";
    }

    /**
     * Every key is read in its own try block, so a missing key only sets that value's fallback. Ad
     * unit ids become "ca-app-pub-" plus the decrypted text, null when that text is empty and ""
     * when the key is absent; dbv, fowdb and tcqs default to 1, true and 4.
     */
    private void loadConstants() {

        // Stay 0 and "" if the package lookup fails.
        int versionCode = 0;
        String packageName = "";

        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
            packageName = info.packageName;
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        AppConfig.versionCode = versionCode;
        AppConfig.packageName = packageName;
        String jsonConst = SystemUtil.readAssetText(getAssets(), "const.json");
        JSONObject jsonObject0 = null;

        try {
            jsonObject0 = new JSONObject(jsonConst);
        } catch (JSONException e) {
        }

        if (jsonObject0 != null) {
            DesCipher cipher = new DesCipher();
            // the decryption key is assembled from several fragments
            String desKey0 = PoiType.tagPrefix + SystemUtil.shiftCharsBackward("Ub") + PoiDatabaseHelper.keyPart + SystemUtil.shiftCharsForward("dB");

            try {
                String s0 = cipher.decrypt(desKey0, jsonObject0.getString("ed"));
                AppConfig.eventDetailAdUnitId = TextUtils.isEmpty(s0) ? null : "ca-app-pub-" + s0;
            } catch (JSONException e) {
                AppConfig.eventDetailAdUnitId = "";
            }

            try {
                String s0 = cipher.decrypt(desKey0, jsonObject0.getString("gi"));
                AppConfig.infoAdUnitId = TextUtils.isEmpty(s0) ? null : "ca-app-pub-" + s0;
            } catch (JSONException e) {
                AppConfig.infoAdUnitId = "";
            }

            try {
                String s0 = cipher.decrypt(desKey0, jsonObject0.getString("pd"));
                AppConfig.poiDetailAdUnitId = TextUtils.isEmpty(s0) ? null : "ca-app-pub-" + s0;
            } catch (JSONException e) {
                AppConfig.poiDetailAdUnitId = "";
            }

            try {
                AppConfig.databaseVersion = jsonObject0.getInt("dbv");
            } catch (JSONException e) {
                AppConfig.databaseVersion = 1;
            }

            try {
                AppConfig.overwriteDatabase = jsonObject0.getBoolean("fowdb");
            } catch (JSONException e) {
                AppConfig.overwriteDatabase = true;
            }

            try {
                AppConfig.zoomLevel = jsonObject0.getInt("tcqs");
            } catch (JSONException e) {
                AppConfig.zoomLevel = 4;
            }

            try {
                String s0 = cipher.decrypt(desKey0, jsonObject0.getString("gp"));
                AppConfig.placeName = TextUtils.isEmpty(s0) ? null : s0;
            } catch (JSONException e) {
                AppConfig.placeName = null;
            }

            try {
                // Each "pit" entry becomes an inactive Selection; the optional "ri" sets the sort
                // order that ties it to a category id. A JSON error part way through keeps the
                // entries already added.
                JSONArray arr = jsonObject0.getJSONArray("pit");
                for (int i = 0; i < arr.length(); i++) {
                    Selection item = new Selection();
                    item.setTitle(cipher.decrypt(desKey0, arr.getJSONObject(i).getString("ui")));
                    String s0 = arr.getJSONObject(i).getString("ri");
                    if (!TextUtils.isEmpty(s0))
                        item.setSortOrder(Integer.parseInt(cipher.decrypt(desKey0, s0)));
                    item.setActive(false);
                    purchaseItems.add(item);
                }
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Links the view to this activity's searchable configuration, then restores any saved search.
     */
    private void setupSearchView() {

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnCloseListener(new SearchCloseListener(this));
        restoreSearch();

    }

    private void restoreSearch() {

        // Mode 1 resubmits the saved query, which repeats the search; mode 2 only shows the text
        // and reruns the stored suggestion directly.
        if (resultMode == 1 || resultMode == 2) {
            String lastSearchQuery = preferencesStore.getString("lastSearchQuery", null);

            if (searchView.isIconified())
                searchView.setIconified(false);

            if (resultMode == 1)
                searchView.setQuery(lastSearchQuery, true);
            else if (resultMode == 2) {
                searchView.setQuery(lastSearchQuery, false);
                if (!searchView.isFocused())
                    searchView.clearFocus();
                if (suggestDataId != null) {
                    searchRunnable.setSuggestionId(suggestDataId);
                    handler.post(searchRunnable);
                }
            }

        }
    }

    private void copyMapFile() {

        // copy the bundled map again when the app version changed
        int versionCode = preferencesStore.getInt("applicationLastRunVersionCode", 0);
        // Example: stored 5 with current 6 copies, stored 6 with current 6 skips. When the current
        // code is 0, the map is copied on every call.
        boolean copyMap = versionCode < AppConfig.versionCode;

        if (copyMap = AppConfig.versionCode != 0 ? copyMap : true) {
            SystemUtil.copyAsset(PrimaryMapActivity.this, "tr.map");
            preferencesStore.putInt("applicationLastRunVersionCode", AppConfig.versionCode);
            preferencesStore.save();
        }
    }

    private void ensureDatabase() {

        try {
            // The helper gets the version recorded after the last successful setup; the new
            // version is stored only if ensureDatabase did not throw.
            int databaseLastRunVersionCode = preferencesStore.getInt("databaseLastRunVersionCode", 0);
            getDbHelper().ensureDatabase(databaseLastRunVersionCode);
            preferencesStore.putInt("databaseLastRunVersionCode", AppConfig.databaseVersion);
            preferencesStore.save();
        } catch (IOException e) {
            // The app cannot continue without the database, so the IOException becomes an Error.
            throw new Error("Unable to create database");
        }
    }

    /**
     * Removes every overlay except the tile renderer; location overlays are only taken off, while
     * all others are also destroyed.
     */
    final void clearOverlays() {
        balloonFactory = null;
        for (org.mapsforge.map.layer.LayerManager manager : (ArrayList<org.mapsforge.map.layer.LayerManager>) layerManagers)
            for (org.mapsforge.map.layer.Layer overlay : manager.getLayers())
                if (!(overlay instanceof org.mapsforge.map.layer.renderer.TileRendererLayer) && !(overlay instanceof SensorLocationOverlay)) {
                    manager.getLayers().remove(overlay);
                    overlay.onDestroy();
                }
                else if (overlay instanceof SensorLocationOverlay)
                    manager.getLayers().remove(overlay);
    }

    /**
     * Empties the query and collapses the search view; does nothing before the menu has created
     * it.
     */
    final void clearSearch() {

        if (searchView != null) {
            if (searchView.getQuery() != null)
                searchView.setQuery(null, false);
            if (!searchView.isIconified())
                searchView.setIconified(true);
        }
    }

    private void saveSettings() {

        // The position comes from the first map view.
        preferencesStore.putDouble("lastLat", ((MapView) mapViews.get(0)).getModel().mapViewPosition.getMapPosition().latLong.latitude);
        preferencesStore.putDouble("lastLon", ((MapView) mapViews.get(0)).getModel().mapViewPosition.getMapPosition().latLong.longitude);
        preferencesStore.putByte("lastZoom", ((MapView) mapViews.get(0)).getModel().mapViewPosition.getMapPosition().zoomLevel);

        // Without a search view the previously saved query is left unchanged.
        if (searchView != null)
            preferencesStore.putString("lastSearchQuery", searchView.getQuery().toString());

        preferencesStore.putString("lastSearchSuggestDataId", suggestDataId);
        preferencesStore.putByte("lastItineraryId", itineraryId);
        preferencesStore.putByte("lastResultMode", resultMode);
        preferencesStore.save();
    }

    private void disposeBilling() {

        // Nulling the static helper makes a second call do nothing and leaves no disposed helper
        // for others to use.
        if (purchaseHelper != null) {

            purchaseHelper.dispose();
            purchaseHelper = null;
        }
    }

    private void showItineraryPopup(View view) {

        PopupMenu popup = new PopupMenu(PrimaryMapActivity.this, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(MenuResources.itinerary_popup_menu, popup.getMenu());

        List itineraryTypeList = getDbHelper().getItTypes();
        // Each itinerary type from the database becomes an item in group 1, with its id as item id
        // and its position as order, so the listener can tell them apart by id.
        for (Object o : itineraryTypeList) {

            PoiOption obj = (PoiOption) o;
            popup.getMenu().add(1, obj.getId(), obj.getPosition(), obj.getName());
        }

        popup.setOnMenuItemClickListener(new PrimaryMapMenuListener(this));
        popup.show();
    }

    /*region Menu Inflaters*/
    private void inflateRateMenus(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(MenuResources.rateapp_menu, menu);
        menuInflater.inflate(MenuResources.sendfeedback_menu, menu);
        menuInflater.inflate(MenuResources.preferences_menu, menu);
    }

    private void inflateSearchMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(MenuResources.searchview_menu, menu);
        // searchView must be assigned before setupSearchView, which uses it.
        searchView = (SearchView) menu.findItem(ViewIdResources.action_search).getActionView();
        searchView.setIconifiedByDefault(true);
        setupSearchView();
    }
}
