/*
 * Starts loading one rewarded video as soon as it is built and reports the outcome through the
 * shared static StartAppAdsActivity.fbRewardState. The listener callbacks set it to 1 when the ad
 * loads and to 2 on error, and destroy() resets it to -1. The ad object is owned here and released
 * either by destroy() or by the error callback.
 */
package com.quanotra.basemodule.j;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.RewardedVideoAd;
import com.quanotra.basemodule.activities.FacebookAdsActivity;
import com.quanotra.basemodule.activities.StartAppAdsActivity;
import com.quanotra.basemodule.m.AppUtils;

/**
 * Loads one Audience Network rewarded video ahead on creation, with getAdsKey() as its placement
 * id, so that its slot flag fbRewardState reports it ready (mapping on FbBannerAdManager). Nothing
 * in the base module shows it yet.
 */
public class FbRewardAdManager implements AdListener {
    private static final String TAG = "FbRewardAd";
    private final FacebookAdsActivity activity;
    private RewardedVideoAd rewardedVideoAd;

    public FbRewardAdManager(FacebookAdsActivity activity) {
        this.activity = activity;
        // No request is made while the activity is in the background or while fbRewardState is
        // already 3; rewardedVideoAd then stays null.
        if (!activity.isInBackground() && StartAppAdsActivity.fbRewardState != 3) {
            rewardedVideoAd = new RewardedVideoAd(activity, activity.getAdsKey());
            rewardedVideoAd.setAdListener(this);
            rewardedVideoAd.loadAd();
        }
    }

    public void destroy(Context context) {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
            AppUtils.logMessage(context, false, TAG, "Rewarded video destroyed.");
        }
        // The flag is reset even when no ad was held.
        StartAppAdsActivity.fbRewardState = -1;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        StartAppAdsActivity.fbRewardState = 1;
        AppUtils.logAndTrackAdvert(activity, TAG, "Rewarded video loaded.", false);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        StartAppAdsActivity.fbRewardState = 2;
        AppUtils.logAndTrackAdvert(activity, TAG, "Rewarded video error: " + adError.getErrorMessage(), true);
        // The failed ad is released here, so a later destroy() finds null and only resets the
        // flag.
        ad.destroy();
        rewardedVideoAd = null;
    }
}
