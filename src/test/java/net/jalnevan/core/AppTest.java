package net.jalnevan.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.android.vending.billing.InAppBillingService;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Base of the app's tests: a device with the Play Store's billing service, the app's static state
 * as on a fresh process, and the launcher screen started as the host starts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Application app;

    @Before
    public void freshProcess() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Static fields survive from one test to the next. Each one is reset to the value a fresh
        // process starts with.
        BaseActivity.poiCategories = null;
        BaseActivity.hasPendingSelection = false;
        BaseActivity.purchasesLoaded = false;
        BaseActivity.purchaseHelper = null;
        BaseActivity.purchaseItems.clear();
        BaseActivity.setLanguageCode(null);
        PlaceAdapter.itemsCache = null;
        BaseMapActivity.mapConfig = null;
        BaseMapActivity.balloonFactory = null;
        BaseMapActivity.tileCache = null;
        BaseMapActivity.gpsPromptShown = false;
        BaseMapActivity.locationOnMap = false;
        BaseMapActivity.locationPending = false;
        BaseMapActivity.centerOnFirstFix = false;
        BaseMapActivity.pendingPoiId = 0;
        // The field is private, so it is set through reflection. If it is renamed, this throws
        // NoSuchFieldException and every test fails in setup.
        Field playServices = BaseMapActivity.class.getDeclaredField("usingPlayServices");
        playServices.setAccessible(true);
        // The target is null because the field is static.
        playServices.setBoolean(null, false);
        PrimaryMapActivity.resultMode = 0;
        PrimaryMapActivity.itineraryId = 0;
        PrimaryMapActivity.suggestDataId = "0";
        AppConfig.placeName = null;
        // Owned purchases are cleared both before and after each test, so no purchase carries over
        // into the next test.
        InAppBillingService.clearOwnedPurchases();
        registerBilling();
    }

    @After
    public void clearPurchases() {
        InAppBillingService.clearOwnedPurchases();
    }

    /** What a device with the Play Store has: the billing service answers its bind intent. */
    void registerBilling() {
        // The resolve entry is registered under this exact action and package. The app's bind
        // intent has to match it for the service to be found.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.serviceInfo = new ServiceInfo();
        resolveInfo.serviceInfo.packageName = "com.android.vending";
        resolveInfo.serviceInfo.name = InAppBillingService.class.getName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, resolveInfo);
        // Binding hands back this binder directly, without running a service lifecycle.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", InAppBillingService.class.getName()),
                new InAppBillingService().onBind(null));
    }

    /** Runs the main looper until the billing thread's answers have arrived (at most 5 s). */
    static void idle() {
        // At least 30 rounds always run, about 150 ms of sleep. After that the loop continues only
        // while a thread named PurchaseHelper exists, capped at 1000 rounds: 1000 × 5 ms = 5 s.
        for (int i = 0; i < 30 || (billingThreadRuns() && i < 1000); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The sleep gives the background thread time to post its answer to the main
                // looper.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        // One last pass runs whatever the thread posted just before it ended.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean billingThreadRuns() {
        // The thread is matched by name. If the billing thread is renamed, idle() stops after the
        // first 30 rounds.
        for (Thread thread : Thread.getAllStackTraces().keySet())
            if ("PurchaseHelper".equals(thread.getName()))
                return true;
        return false;
    }

    /** Picks the item of the map's toolbar menu, as a tap on it does. */
    static void clickMenu(PrimaryMapActivity map, int itemId) {
        ((Toolbar) map.findViewById(ViewIdResources.toolbar_map_top)).getMenu().performIdentifierAction(itemId, 0);
    }

    /** Taps the toolbar's Up button of the given screen; true when that closed the screen. */
    static boolean tapUp(Activity screen) {
        ArrayList<View> up = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(up,
                screen.getString(android.support.v7.appcompat.R.string.abc_action_bar_up_description), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Throws IndexOutOfBoundsException when the screen shows no Up button.
        up.get(0).performClick();
        return screen.isFinishing();
    }

    /** Starts the manifest's launcher activity through create, start, resume and visible. */
    ActivityController<PrimaryMapActivity> launchMap() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<PrimaryMapActivity> controller =
                Robolectric.buildActivity(PrimaryMapActivity.class, launch).create().start().resume().visible();
        idle();
        return controller;
    }

    /** The activity that the given one started last, built from that intent and shown. */
    static <T extends Activity> ActivityController<T> startNext(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Intents for other activities are skipped and consumed, so later calls no longer see
        // them.
        while (next != null && !type.getName().equals(next.getComponent().getClassName()))
            next = shadowOf(from).getNextStartedActivity();
        if (next == null)
            throw new AssertionError("not started: " + type.getSimpleName());
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
        idle();
        return controller;
    }
}
