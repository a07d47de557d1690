/*
 * Shows the activity's banner once an ad has loaded, so the view that loadAd hid appears only with
 * content.
 */
package net.jalnevan.core;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdLoadListener extends AdListener {

	final AdMapActivity activity;
	
	AdLoadListener(AdMapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAdLoaded() {
		activity.getAdView().setVisibility(View.VISIBLE);
	}

}
