// Stand-in for the Play Store's in-app billing service, written for this project (not the real library).
package com.android.vending.billing;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;

/**
 * Answers unpaid: billing is supported, nothing is owned and every purchase attempt answers that
 * the item was not bought. Only a test's own call to addOwnedPurchase puts an owned purchase in.
 */
public class InAppBillingService extends Service {

    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;

    private static final ArrayList<String> ownedData = new ArrayList<String>();
    private static final ArrayList<String> ownedSignatures = new ArrayList<String>();

    /** For tests: an owned in-app purchase, its JSON data and its signature. */
    public static synchronized void addOwnedPurchase(String purchaseJson, String signature) {
        ownedData.add(purchaseJson);
        ownedSignatures.add(signature);
    }

    /** For tests: forget every owned purchase. */
    public static synchronized void clearOwnedPurchases() {
        ownedData.clear();
        ownedSignatures.clear();
    }

    private final IInAppBillingService.Stub binder = new IInAppBillingService.Stub() {

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            // Any apiVersion answers OK in this stub.
            return RESULT_OK;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                String developerPayload) {
            // No store to pay in: the item is not bought.
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", RESULT_USER_CANCELED);
            return bundle;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type,
                String continuationToken) {
            ArrayList<String> data = new ArrayList<String>();
            ArrayList<String> signatures = new ArrayList<String>();
            if ("inapp".equals(type)) {
                synchronized (InAppBillingService.class) {
                    data.addAll(ownedData);
                    signatures.addAll(ownedSignatures);
                }
            }
            // Unlike the Play Store, no INAPP_PURCHASE_ITEM_LIST or continuation token is
            // returned, and continuationToken is ignored.
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", RESULT_OK);
            bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
            return bundle;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
