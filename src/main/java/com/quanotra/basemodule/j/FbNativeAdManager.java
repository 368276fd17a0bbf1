/*
 * The constructor starts a native-ad load when the activity is in the foreground and the native
 * slot is not blocked. The AdListener callbacks record the outcome in
 * StartAppAdsActivity.fbNativeState, and onDestroy releases the ad. A manager built while the
 * activity is in the background loads nothing; only a new manager tries again.
 */
package com.quanotra.basemodule.j;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.quanotra.basemodule.activities.FacebookAdsActivity;
import com.quanotra.basemodule.activities.StartAppAdsActivity;
import com.quanotra.basemodule.m.AppUtils;

/**
 * Loads one Audience Network native ad ahead on creation, with getAppId() as its placement id, so
 * that its slot flag fbNativeState reports it ready (mapping on FbBannerAdManager). Nothing in the
 * base module renders it yet.
 */
public class FbNativeAdManager implements AdListener {
    private static final String TAG = "FbNativeAd";
    private final FacebookAdsActivity activity;
    private NativeAd nativeAd;

    public FbNativeAdManager(FacebookAdsActivity activity) {
        this.activity = activity;
        if (!activity.isInBackground() && StartAppAdsActivity.fbNativeState != 3) {
            nativeAd = new NativeAd(activity, activity.getAppId());
            nativeAd.setAdListener(this);
            nativeAd.loadAd();
        }
    }

    /**
     * The context is used only for the log line. The slot is marked -1 even when no ad was held.
     */
    public void onDestroy(Context context) {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
            AppUtils.logMessage(context, false, TAG, "Native ad destroyed.");
        }
        StartAppAdsActivity.fbNativeState = -1;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        StartAppAdsActivity.fbNativeState = 1;
        AppUtils.logAndTrackAdvert(activity, TAG, "Native ad loaded.", false);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        StartAppAdsActivity.fbNativeState = 2;
        AppUtils.logAndTrackAdvert(activity, TAG, "Native ad error: " + adError.getErrorMessage(), true);
        // Dropped after an error, so a later onDestroy only changes the flag.
        ad.destroy();
        nativeAd = null;
    }
}
