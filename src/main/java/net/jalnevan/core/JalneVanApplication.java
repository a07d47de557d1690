/*
 * Sets up the analytics tracker and the mapsforge graphic factory when the process starts. The
 * tracking id comes from the "tid" entry of the const.json asset, decrypted with the same key
 * fragments PrimaryMapActivity.loadConstants uses; without a usable id no tracker is created.
 */
package net.jalnevan.core;

import android.app.Application;
import android.text.TextUtils;

import net.jalnevan.core.poi.PoiType;
import net.jalnevan.core.util.DesCipher;
import net.jalnevan.core.util.SystemUtil;
import net.jalnevan.core.helper.PoiDatabaseHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class JalneVanApplication extends Application {

    public static com.google.android.gms.analytics.GoogleAnalytics analytics;
    public static com.google.android.gms.analytics.Tracker tracker;

    /**
     * Returns null when the asset does not parse as JSON, lacks "tid", or holds an empty value.
     */
    private String getTrackingId() {

        String trackingId = null;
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

                String enTrId = jsonObject0.getString("tid");
                if (!TextUtils.isEmpty(enTrId))
                    trackingId = cipher.decrypt(desKey0, enTrId);

            } catch (JSONException e) {
            }
        }
        return trackingId;
    }

    private void initTracker() {
        analytics = com.google.android.gms.analytics.GoogleAnalytics.getInstance(this);
        // Hits are queued on the device and dispatched every 300 seconds.
        analytics.setLocalDispatchPeriod(300);
        analytics.setDryRun(false);
        analytics.getLogger().setLogLevel(2);
        tracker = analytics.newTracker(getTrackingId());
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(false);
        tracker.enableAutoActivityTracking(true);
    }

    @Override
    public void onCreate() {

        super.onCreate();
        // Skipping initTracker on an empty id leaves analytics and tracker null.
        if (!TextUtils.isEmpty(getTrackingId()))
            initTracker();
        // Must run before any mapsforge map view or bitmap is created.
        org.mapsforge.map.android.graphics.AndroidGraphicFactory.createInstance(this);
    }
}
