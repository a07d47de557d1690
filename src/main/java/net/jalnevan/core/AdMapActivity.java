/*
 * Adds an optional banner ad to an activity. onCreate runs the onInitialize hook first, and then
 * calls loadAd only when getAdUnitId returns a non-null id. loadAd builds an AdView, attaches it
 * hidden to the adViewLayout container and sends a request, and AdLoadListener makes the view
 * visible on load. The pause, resume and destroy callbacks reach the AdView only if one was
 * created, so an activity without an ad unit id runs without ad handling.
 */
package net.jalnevan.core;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import net.jalnevan.core.util.SystemUtil;

public class AdMapActivity extends BaseActivity {

	private AdView adView;

	protected void onInitialize(final Bundle savedInstanceState) {
		
	}
	
	public void setAdView(AdView adView) {
		this.adView = adView;
	}
	
	public AdView getAdView() {
		return this.adView;
	}

	protected void loadAd() {
	
		setAdView(new AdView(this));
				
		RelativeLayout layout = (RelativeLayout) findViewById(ViewIdResources.adViewLayout);
		layout.addView(getAdView());
		// The view stays hidden until onAdLoaded fires, so a failed request leaves no empty strip
		// in the layout.
		getAdView().setVisibility(View.GONE);
			
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
	
		getAdView().setLayoutParams(adParams);
		getAdView().setPadding(0, 0, 0, 0);
		
		getAdView().setAdUnitId(getAdUnitId());
		getAdView().setAdSize(AdSize.SMART_BANNER);
		getAdView().setAdListener(new AdLoadListener(this));
		
		AdRequest.Builder builder = new AdRequest.Builder();
		// When no last location is known, the request is sent without one.
		Location lastLoc = SystemUtil.getLastKnownLocation(getSystemService(LOCATION_SERVICE));
		
		if (lastLoc != null) {
			builder = builder.setLocation(lastLoc);
		}
		
		AdRequest request = builder.build();
		
    	getAdView().loadAd(request);
	}
	
	/**
	 * This returns null, so onCreate never calls loadAd unless a subclass returns an id.
	 */
	String getAdUnitId() {
		return null;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		onInitialize(savedInstanceState);
		
		if (getAdUnitId() != null) {
			loadAd();
		}
	}
	
	@Override
	public void onDestroy() {
		
	    // The view is null when loadAd never ran.
	    if (getAdView() != null) {
	    	getAdView().removeAllViews();
	    			
	    	getAdView().destroy();
	    }
			
	    super.onDestroy();
	}

	@Override
	protected void onPause() {

	    if (getAdView() != null) {
	    	getAdView().pause();
	    }
		
	    super.onPause();
	}
	
	@Override
	public void onResume() {
		
	    super.onResume();

	    if (getAdView() != null) {
	    	getAdView().resume();
	    }
	}
}
