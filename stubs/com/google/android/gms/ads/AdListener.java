// Stand-in for Google Play services, written for this project (not the real library).
package com.google.android.gms.ads;

/**
 * Told how an AdView's load went; does nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
