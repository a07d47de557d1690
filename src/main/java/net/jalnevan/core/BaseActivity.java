/*
 * Shared base for the app's activities, holding process-wide static state that other classes read
 * directly: the POI category tree, the purchase item list, the billing helper and the language
 * code. Instance helpers cover keyboard hiding, toasts from any thread, toolbar setup, email and
 * activity launching, and a database helper and location manager created on first use. A subclass
 * is expected to call setLocale, then openDatabase and fill poiCategories, then initBilling;
 * applyPurchases needs both poiCategories and purchaseItems filled.
 */
package net.jalnevan.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import android.database.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.jalnevan.core.poi.PoiType;
import net.jalnevan.core.poi.Selection;
import net.jalnevan.core.error.BillingListener;
import net.jalnevan.core.error.PlacesQueryListener;
import net.jalnevan.core.error.PlaceMatch;
import net.jalnevan.core.error.PurchaseHelper;
import net.jalnevan.core.helper.PoiDatabaseHelper;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Top-level PoiType categories, each with a child list from getPoiTypeList; null until a
     * subclass loads it, and read without checks by the pager, the tabs and applyPurchases.
     */
    public static List poiCategories;
    public static boolean hasPendingSelection;
    public static boolean purchasesLoaded = false;

    static PurchaseHelper purchaseHelper;
    /**
     * Selection entries appended by PrimaryMapActivity.loadConstants; a category whose id equals
     * an entry's sort order, while that entry is inactive, is treated as locked.
     */
    static List purchaseItems = new ArrayList();
    PlacesQueryListener purchaseListener = new PlacesQueryCallback(this);
    BillingListener billingListener = new PlaceMatchCallback(this);

    private static String languageCode;
    private LocationManager locationManager;
    private PoiDatabaseHelper dbHelper;

    public static String getLanguageCode() {
        return languageCode;
    }

    public static void setLanguageCode(String languageCode) {
        BaseActivity.languageCode = languageCode;
    }

    /**
     * Does nothing when the view is null or not attached to a window, since there is then no token
     * to hide the keyboard from.
     */
    public void hideKeyboard(Activity activity, View view) {
        if (view != null && view.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Toasts must be shown on the UI thread, so off it the message is handed to a ToastRunnable
     * through runOnUiThread; on it the toast is built with this activity and the context argument
     * is not used.
     */
    void showToast(Context context, String message) {
        if (org.mapsforge.map.android.util.AndroidUtil.currentThreadIsUiThread())
            Toast.makeText(BaseActivity.this, message, Toast.LENGTH_SHORT).show();
        else
            runOnUiThread(new ToastRunnable(BaseActivity.this, context, message));
    }

    /**
     * rootView must be a Toolbar, as it is cast before being made the action bar; a null title
     * keeps the current one.
     */
    protected void setupToolbar(View rootView, boolean homeAsUpEnabled, String title) {
        setSupportActionBar((Toolbar) rootView);
        if (getSupportActionBar() != null) {
            if (title != null)
                getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(homeAsUpEnabled);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation just closes this activity instead of building a parent stack.
        finish();
        return true;
    }

    /**
     * The mailto data and a wildcard type go out together; the intent starts only when some app
     * can handle it, otherwise the call returns silently.
     */
    public void sendEmail(String[] recipients, String subject, String content) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE).setData(Uri.parse("mailto:"));
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, content);

        if (intent.resolveActivity(getPackageManager()) != null)
            startActivity(intent);

    }

    /**
     * Returns false instead of crashing when no activity matches, so callers can try a fallback.
     */
    protected boolean startActivitySafely(Intent intent) {
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    boolean shouldHandlePurchase(PlaceMatch purchase) {
        return true;
    }

    /**
     * Created on first use and reused afterwards, so every caller within one activity shares a
     * single helper.
     */
    public PoiDatabaseHelper getDbHelper() {
        if (dbHelper == null) {
            dbHelper = new PoiDatabaseHelper(BaseActivity.this);
        }
        return dbHelper;
    }

    public LocationManager getLocationManager() {
        if (locationManager == null) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        }
        return locationManager;
    }

    protected void openDatabase() {

        try {
            getDbHelper().openDatabase();
        } catch (SQLException e) {
        }
    }

    protected void closeDatabase() {
        getDbHelper().close();
    }

    /**
     * The default is "tr" for a Turkish device locale and "en" for any other; a "language" value
     * saved in the shared preference file overrides that default. Example: a German device with no
     * saved value gives "en".
     */
    protected void setLocale() {

        Locale locale = getResources().getConfiguration().locale;
        String language = "en";
        if (locale.getLanguage().equalsIgnoreCase("tr")) {
            language = "tr";
        }

        setLanguageCode(getSharedPreferences("shared_pref_jalnevan", MODE_PRIVATE).getString("language", language));
    }

    /**
     * Reads AppConfig.placeName, so loadConstants must already have run; the CallbackForwarder
     * receives the setup result.
     */
    void initBilling() {

        purchaseHelper = new PurchaseHelper(this, AppConfig.placeName);
        purchaseHelper.enableDebugLogging(false);
        purchaseHelper.startSetup(new CallbackForwarder(this));
    }

    /**
     * Every category that matches an inactive purchase item has all its child types deselected;
     * the whole tree is then written through saveSelection whether or not anything changed.
     */
    void applyPurchases() {

        for (Object o1 : poiCategories) {
            PoiType obj = (PoiType) o1;
            for (Object o2 : purchaseItems) {
                Selection obj2 = (Selection) o2;
                if (obj2.getSortOrder() == obj.getId() && !obj2.isActive())
                    for (Object o3 : obj.getPoiTypeList()) {
                        PoiType obj3 = (PoiType) o3;
                        obj3.setSelected(false);
                    }
            }
        }
        getDbHelper().saveSelection(poiCategories);
    }


}
