/*
 * Runs in-app purchases against the Play Store's billing service. startSetup binds the service and
 * reports whether billing works; the connected binder is kept in a volatile field that
 * queryInventory's worker thread and launchPurchaseFlow both read. launchPurchaseFlow stores the
 * request code and listener so that handleActivityResult, called from the activity's
 * onActivityResult, can match and complete that one pending purchase. The inventory path and the
 * purchase path each pass every signed purchase through checkPurchase, and dispose unbinds and
 * clears the shared state.
 */
package net.jalnevan.core.error;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import net.jalnevan.core.billing.ResultListener;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Talks to the Play Store's in-app billing service (API v3). Every purchase is checked against
 * its signature with the app's base64 X.509 RSA public key; one that doesn't verify, or any
 * purchase when there is no key, is not owned.
 */
public class PurchaseHelper {

    /**
     * RESULT_VERIFICATION_FAILED is used only by handleActivityResult, when the service reported
     * success but the signature check rejected the purchase.
     */
    static final int RESULT_OK = 0;
    static final int RESULT_USER_CANCELED = 1;
    static final int RESULT_BILLING_UNAVAILABLE = 3;
    static final int RESULT_ERROR = 6;
    static final int RESULT_VERIFICATION_FAILED = -1003;

    private static final String TAG = "PurchaseHelper";
    private static final int API_VERSION = 3;
    private static final String ITEM_TYPE_INAPP = "inapp";

    private final Context context;
    private final String publicKey;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean debugLogging;
    /**
     * Volatile because the inventory thread reads it while the main thread's connection callbacks
     * set and clear it.
     */
    private volatile IInAppBillingService service;
    /**
     * The current connection; callbacks from a connection that has since been replaced or cleared
     * compare unequal to it and are ignored.
     */
    private ServiceConnection connection;
    /**
     * Together with purchaseListener this holds at most one pending purchase; a new launch
     * overwrites the previous one.
     */
    private int purchaseRequestCode;
    private BillingListener purchaseListener;

    public PurchaseHelper(Context context, String base64PublicKey) {
        // Keeping the application context means the helper does not hold on to the activity it was
        // built from.
        this.context = context.getApplicationContext();
        this.publicKey = base64PublicKey;
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    /**
     * Binds the billing service and tells the listener whether in-app billing can be used.
     */
    public void startSetup(final ResultListener listener) {
        // The explicit package limits the bind to the Play Store's own billing service.
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND")
                .setPackage("com.android.vending");
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // A late callback from a connection that a later startSetup or dispose has
                // replaced changes nothing.
                if (connection != this)
                    return;
                service = IInAppBillingService.Stub.asInterface(binder);
                QueryResult result;
                try {
                    // Response 0 gives "Setup successful"; any other code, e.g. 3, is passed on
                    // unchanged with the unsupported message.
                    int response = service == null ? RESULT_BILLING_UNAVAILABLE
                            : service.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP);
                    result = new QueryResult(response, response == RESULT_OK ? "Setup successful"
                            : "In-app billing is not supported");
                } catch (RemoteException e) {
                    result = new QueryResult(RESULT_ERROR, "Billing service error: " + e);
                }
                log("Setup: " + result);
                listener.onResult(result);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Until the service reconnects, queryPurchases and launchPurchaseFlow report
                // billing as unavailable.
                service = null;
            }
        };
        // When no service answers the intent or bindService returns false, the connection is
        // dropped and the listener is told at once, on the calling thread, rather than through
        // onServiceConnected.
        List services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services == null || services.isEmpty()
                || !context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            connection = null;
            log("Setup: billing service unavailable");
            listener.onResult(new QueryResult(RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device"));
        }
    }

    /**
     * Asks for the owned purchases off the main thread and answers the listener on it.
     */
    public void queryInventory(final PlacesQueryListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The lookup is filled entirely on the worker thread before the post, so the main
                // thread receives it complete.
                final PlaceLookup lookup = new PlaceLookup();
                final QueryResult result = queryPurchases(lookup);
                log("Inventory: " + result);
                // Posting to the main looper makes the listener run on the main thread whichever
                // thread ran the query.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onPlacesQueried(result, lookup);
                    }
                });
            }
        }, TAG).start();
    }

    private QueryResult queryPurchases(PlaceLookup lookup) {
        // A local copy, so a disconnect that nulls the field after the check does not affect this
        // call.
        IInAppBillingService billing = service;
        if (billing == null)
            return new QueryResult(RESULT_BILLING_UNAVAILABLE, "Billing service not connected");
        try {
            // A null continuation token asks for the first page of owned purchases.
            Bundle owned = billing.getPurchases(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, null);
            int response = responseCode(owned);
            if (response != RESULT_OK)
                return new QueryResult(response, "Error refreshing inventory");
            ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            // The two lists are parallel, entry i of the data signed by entry i of the signatures,
            // so differing lengths reject the whole response.
            if (data == null || signatures == null || data.size() != signatures.size())
                return new QueryResult(RESULT_ERROR, "Bad inventory response");
            for (int i = 0; i < data.size(); i++) {
                // A purchase that fails verification is skipped rather than reported: the result
                // stays OK and the lookup simply lacks it.
                PlaceMatch match = checkPurchase(data.get(i), signatures.get(i));
                if (match != null)
                    lookup.add(match);
            }
            return new QueryResult(RESULT_OK, "Inventory refresh successful");
        } catch (RemoteException e) {
            return new QueryResult(RESULT_ERROR, "Billing service error: " + e);
        }
    }

    /**
     * Starts the purchase of productId; the outcome reaches the listener through handleActivityResult.
     */
    public void launchPurchaseFlow(Activity activity, String productId, int requestCode, BillingListener listener) {
        IInAppBillingService billing = service;
        if (billing == null) {
            listener.onPurchaseChecked(new QueryResult(RESULT_BILLING_UNAVAILABLE, "Billing service not connected"), null);
            return;
        }
        try {
            // The developer payload passed is an empty string.
            Bundle buy = billing.getBuyIntent(API_VERSION, context.getPackageName(), productId, ITEM_TYPE_INAPP, "");
            int response = responseCode(buy);
            if (response != RESULT_OK) {
                log("Purchase of " + productId + " not bought, response " + response);
                listener.onPurchaseChecked(new QueryResult(response, "Item not bought"), null);
                return;
            }
            PendingIntent pendingIntent = buy.getParcelable("BUY_INTENT");
            // Request code and listener are stored only once a buy intent exists, so a refused
            // getBuyIntent leaves nothing pending for handleActivityResult.
            purchaseRequestCode = requestCode;
            purchaseListener = listener;
            // The three zeros are flagsMask, flagsValues and extraFlags; the outcome returns to
            // the activity's onActivityResult under requestCode.
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (RemoteException e) {
            // Clearing leaves no pending purchase, so the failure is reported only through this
            // call.
            purchaseListener = null;
            listener.onPurchaseChecked(new QueryResult(RESULT_ERROR, "Purchase failed: " + e), null);
        } catch (IntentSender.SendIntentException e) {
            purchaseListener = null;
            listener.onPurchaseChecked(new QueryResult(RESULT_ERROR, "Purchase failed: " + e), null);
        }
    }

    /**
     * Checks the result of a purchase flow started with requestCode; false for any other request.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning false without touching state lets the caller pass any other request, e.g. a
        // different request code, to super.onActivityResult.
        if (purchaseListener == null || requestCode != purchaseRequestCode)
            return false;
        BillingListener listener = purchaseListener;
        // Cleared before the listener runs, so each purchase is reported once; a second call with
        // the same code returns false.
        purchaseListener = null;
        // A canceled activity result maps to RESULT_USER_CANCELED whatever the extras say;
        // otherwise a missing intent or missing extras give RESULT_ERROR through responseCode.
        int response = resultCode != Activity.RESULT_OK ? RESULT_USER_CANCELED
                : responseCode(data == null ? null : data.getExtras());
        PlaceMatch match = null;
        QueryResult result;
        if (response != RESULT_OK) {
            result = new QueryResult(response, "Item not bought");
        } else {
            // Reaching here means response was OK, which responseCode gives only when data and its
            // extras were present.
            match = checkPurchase(data.getStringExtra("INAPP_PURCHASE_DATA"), data.getStringExtra("INAPP_DATA_SIGNATURE"));
            result = match != null ? new QueryResult(RESULT_OK, "Purchase successful")
                    : new QueryResult(RESULT_VERIFICATION_FAILED, "Purchase signature verification failed");
        }
        log("Purchase: " + result);
        listener.onPurchaseChecked(result, match);
        return true;
    }

    public void dispose() {
        if (connection != null) {
            try {
                // An IllegalArgumentException from unbinding a connection the system no longer
                // knows is ignored, so dispose always clears the fields below.
                context.unbindService(connection);
            } catch (IllegalArgumentException e) {
            }
        }
        connection = null;
        service = null;
        purchaseListener = null;
    }

    /**
     * The purchase of the signed data, or null when it doesn't verify or names no product.
     */
    private PlaceMatch checkPurchase(String signedData, String signature) {
        // The signature is checked before the JSON is parsed, so unverified data is never read for
        // a product id.
        if (!verify(publicKey, signedData, signature))
            return null;
        try {
            // optString gives an empty string for a missing productId, which the next line turns
            // into null.
            String productId = new JSONObject(signedData).optString("productId");
            return TextUtils.isEmpty(productId) ? null : new PlaceMatch(productId);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * SHA1withRSA over the UTF-8 bytes of the data; any failure while decoding the key or
     * signature or verifying is caught and counts as not verified.
     */
    static boolean verify(String base64PublicKey, String signedData, String signature) {
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature))
            return false;
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            sig.update(signedData.getBytes("UTF-8"));
            return sig.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }

    private static int responseCode(Bundle bundle) {
        // Any Number type is accepted; a null bundle or a missing or non-numeric code counts as
        // RESULT_ERROR.
        Object code = bundle == null ? null : bundle.get("RESPONSE_CODE");
        return code instanceof Number ? ((Number) code).intValue() : RESULT_ERROR;
    }

    private void log(String message) {
        // Messages are written only after enableDebugLogging(true).
        if (debugLogging)
            Log.d(TAG, message);
    }
}
