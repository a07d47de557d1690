/*
 * Checks that the purchasable category stays locked until a validly signed purchase is owned. Each
 * test gets its own RSA key pair for signing purchase records. Some tests install the public key
 * after the app's start and set billing up again. The categories screen then shows either a
 * disabled premium tab with a visible purchase button, or an enabled tab with the button gone.
 */
package net.jalnevan.core;

import static net.jalnevan.core.CategoriesTest.closeWithOk;
import static net.jalnevan.core.CategoriesTest.openCategories;
import static net.jalnevan.core.CategoriesTest.tab;
import static net.jalnevan.core.CategoriesTest.tap;
import static net.jalnevan.core.CategoriesTest.ticks;
import static net.jalnevan.core.StartTest.pins;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.ListView;

import com.android.vending.billing.InAppBillingService;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import net.jalnevan.core.poi.PoiType;
import net.jalnevan.core.poi.Selection;

import org.junit.Test;

public class PremiumTest extends AppTest {

    private final KeyPair keys = newKeys();
    private PrimaryMapActivity map;

    private static KeyPair newKeys() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private String sign(String data) throws Exception {
        // The Base64 is written without line breaks, like the public key below.
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(keys.getPrivate());
        signature.update(data.getBytes("UTF-8"));
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }

    /** The purchasable category, as the start read it from const.json. */
    private static Selection premium() {
        return (Selection) BaseActivity.purchaseItems.get(0);
    }

    /** The Play Store's record of a bought premium category. */
    private static String purchase() {
        return "{\"productId\":\"" + premium().getTitle() + "\",\"purchaseState\":0}";
    }

    /**
     * The start resets AppConfig.placeName from const.json (no "gp"), so the test's key is set after
     * it and billing is set up again the way the start does it.
     */
    private PoiTypeActivity categoriesWithKeyAndPurchase(boolean wellSigned) throws Exception {
        map = launchMap().get();
        // When wellSigned is false, the signature covers different data, so it cannot verify
        // against the purchase stored with it.
        InAppBillingService.addOwnedPurchase(purchase(), sign(wellSigned ? purchase() : "{\"productId\":\"other\"}"));
        AppConfig.placeName = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
        map.initBilling();
        idle();
        return openCategories(map);
    }

    /** Shows the premium tab and checks that it is greyed with the purchase button, or open. */
    private static ListView assertPremiumTab(PoiTypeActivity screen, boolean locked) {
        int position = 0;
        // The premium's sort order holds the id of its category, and that category's index in the
        // list is its tab. With no match, the loop runs off the list and throws.
        while (((PoiType) BaseActivity.poiCategories.get(position)).getId() != premium().getSortOrder())
            position++;
        ListView accommodation = tab(screen, position);
        // Locked means a disabled list and a visible button; unlocked is the reverse.
        assertEquals(!locked, accommodation.isEnabled());
        assertEquals(locked ? View.VISIBLE : View.GONE, screen.findViewById(ViewIdResources.iab_button).getVisibility());
        return accommodation;
    }

    @Test
    public void lockedPremiumCategoryIsTurnedOffAndNotBought() throws Exception {
        // The first start is closed, the premium category's sub-categories are marked selected in
        // the database, and the process is restarted so the next start reads them.
        launchMap().pause().stop().destroy();
        StartTest.sql("UPDATE poi_type SET is_selected = ? WHERE parent_id = ?", 1, premium().getSortOrder());
        freshProcess();
        map = launchMap().get();
        PoiTypeActivity screen = openCategories(map);

        // The first tab is not the premium one here, so the button stays hidden there.
        tab(screen, 0);
        assertEquals(View.GONE, screen.findViewById(ViewIdResources.iab_button).getVisibility());
        // All entries come back unticked, although the database marked them selected.
        assertEquals("000", ticks(assertPremiumTab(screen, true)));

        screen.findViewById(ViewIdResources.iab_button).performClick();
        idle();
        // Pressing the button buys nothing: the screen stays open and the tab stays locked.
        assertFalse(screen.isFinishing());
        assertPremiumTab(screen, true);

        closeWithOk(map, screen);
        // Pin 9 is absent here; it appears in the unlock test once the second entry is ticked.
        assertArrayEquals(new Integer[]{1, 2, 3, 5, 7, 8}, pins(map));
    }

    @Test
    public void testSignedPurchaseUnlocksThePremiumCategory() throws Exception {
        PoiTypeActivity screen = categoriesWithKeyAndPurchase(true);
        ListView accommodation = assertPremiumTab(screen, false);
        assertEquals("010", tap(accommodation, 1));

        closeWithOk(map, screen);
        assertArrayEquals(new Integer[]{1, 2, 3, 5, 7, 8, 9}, pins(map));
    }

    @Test
    public void badlySignedPurchaseStaysLocked() throws Exception {
        assertPremiumTab(categoriesWithKeyAndPurchase(false), true);
    }

    @Test
    public void withoutAKeyNoPurchaseIsOwned() throws Exception {
        map = launchMap().get();
        // The purchase is signed, but no key is installed after the start, so it must not count as
        // owned.
        InAppBillingService.addOwnedPurchase(purchase(), sign(purchase()));
        map.initBilling();
        idle();
        assertPremiumTab(openCategories(map), true);
    }

    @Test
    public void withoutTheBillingServiceSetupFailsAndTheCategoryStaysLocked() throws Exception {
        // With no activity answering the billing bind intent in that package, even a well-signed
        // purchase is not seen.
        shadowOf(app.getPackageManager()).removeResolveInfosForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                "com.android.vending");
        assertPremiumTab(categoriesWithKeyAndPurchase(true), true);
    }

    @Test
    public void lockedFirstTabShowsThePurchaseButtonAtOnce() {
        PrimaryMapActivity map = launchMap().get();
        ((Selection) BaseActivity.purchaseItems.get(0)).setSortOrder(((PoiType) BaseActivity.poiCategories.get(0)).getId());
        // The line above gives the premium the first category's id, making it the first tab, so
        // the button must show as the screen opens.
        assertEquals(View.VISIBLE, openCategories(map).findViewById(ViewIdResources.iab_button).getVisibility());
    }

    @Test
    public void checkedPurchaseOpensTheCategoriesAgain() {
        PrimaryMapActivity map = launchMap().get();
        openCategories(map);
        // A result for request code 99 with no data, after which the map must start the categories
        // screen again.
        shadowOf(map).receiveResult(new Intent(map, PoiTypeActivity.class), 99, null);
        startNext(map, PoiTypeActivity.class);
    }
}
