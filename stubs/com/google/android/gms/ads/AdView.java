// Stand-in for Google Play services, written for this project (not the real library).
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A banner view. There is no ad server: a load with an ad unit id shows a plain grey "Ad" banner
 * and reports it loaded; a load without one fails as an invalid request.
 */
public class AdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        removeAllViews();
        // An unset ad unit id reports a failed load here, unlike Play services, which throws
        // IllegalStateException.
        if (TextUtils.isEmpty(adUnitId)) {
            if (adListener != null) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            }
            return;
        }
        TextView banner = new TextView(getContext());
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(Color.GRAY);
        addView(banner, new FrameLayout.LayoutParams(toPixels(adSize == null ? -1 : adSize.width),
                toPixels(adSize == null ? 50 : adSize.height)));
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    private int toPixels(int dp) {
        if (dp < 0) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /** Nothing is refreshed, so there is nothing to pause. */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        removeAllViews();
        adListener = null;
    }
}
