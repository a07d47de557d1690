/*
 * Checks the rate and feedback menu actions and the device info text. Intents start only when an
 * installed app resolves them. The tests register fake apps for the intents they expect, then read
 * which intent the map started, if any, or which toast it showed.
 */
package net.jalnevan.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import net.jalnevan.core.util.SystemUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RateFeedbackTest extends AppTest {

    private static final String MARKET = "market://details?id=net.jalnevan.core";
    private static final String WEB = "https://play.google.com/store/apps/details?id=net.jalnevan.core";

    /** The map with its start-up intents taken, on a device that starts only what an installed app answers. */
    private PrimaryMapActivity map() {
        // The empty loop below drains the intents started during launch, so later reads see only
        // the action under test.
        PrimaryMapActivity activity = launchMap().get();
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        // From here, an intent with no resolving activity fails to start instead of being
        // recorded.
        shadowOf(app).checkActivities(true);
        return activity;
    }

    /** Installs an app that answers the intent. */
    private void installFor(Intent intent, String pkg) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    private Intent rate(String... installed) {
        // Each uri gets an app named after its scheme, for example market.app for MARKET and
        // https.app for WEB.
        for (String uri : installed)
            installFor(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), uri.split(":")[0] + ".app");
        PrimaryMapActivity activity = map();
        clickMenu(activity, ViewIdResources.action_rateapp);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rateOpensStoreApp() {
        // When both links can be opened, the store app's link is chosen.
        assertEquals(MARKET, rate(MARKET, WEB).getDataString());
    }

    @Test
    public void rateOpensWebPageWithoutStoreApp() {
        assertEquals(WEB, rate(WEB).getDataString());
    }

    @Test
    public void rateSaysSoWhenNothingOpensIt() {
        // Nothing is installed, so nothing starts and a toast says the store cannot be opened.
        assertNull(rate());
        assertEquals(app.getString(StringResources.cannot_open_google_play_store), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackMailCarriesAddressAndDeviceInfoOnlyWithMailApp() {
        PrimaryMapActivity activity = map();
        clickMenu(activity, ViewIdResources.action_sendfeedback);
        // No app answers the send intent yet, so no mail starts.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The app answers multi-send intents of any type.
        installFor(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*"), "mail.app");
        clickMenu(activity, ViewIdResources.action_sendfeedback);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertArrayEquals(new String[]{"feedback@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("net.jalnevan.core", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String info = SystemUtil.getDeviceInfoText(activity);
        // The greeting, two blank lines and a dashed line come first, and then the device info;
        // only the info up to where "Storage" begins is compared.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith(app.getString(StringResources.hello)
                + "\n\n\n---------------------\n" + info.substring(0, info.indexOf("Storage"))));
    }

    @Test
    public void deviceInfoShowsPlayServicesVersionOnlyWhenInstalled() {
        String title = app.getString(StringResources.system_info) + ":" + AppConfig.NEW_LINE;
        String without = SystemUtil.getDeviceInfoText(app);
        // Without the com.google.android.gms package, the status reads 1 and there is no version
        // line.
        assertTrue(without.startsWith(title) && without.contains("Google Play Services status: 1" + AppConfig.NEW_LINE));
        assertFalse(without.contains("Google Play Services version"));

        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.versionName = "8.4.89";
        gms.versionCode = 8489000;
        // Once the package is installed, the status reads 0 and the version is written as the
        // name, then the code in brackets: 8.4.89 (8489000).
        shadowOf(app.getPackageManager()).installPackage(gms);
        String with = SystemUtil.getDeviceInfoText(app);
        assertTrue(with.contains("Google Play Services status: 0" + AppConfig.NEW_LINE
                + "Google Play Services version: 8.4.89 (8489000)" + AppConfig.NEW_LINE));
    }
}
