/*
 * Banner lifecycle tied to one FacebookAdsActivity. showBanner either starts a load or adds the
 * loaded view again. The AdListener callbacks record the outcome in
 * StartAppAdsActivity.fbBannerState and add the view on load, and destroy releases the view.
 * adView and loaded together give three states: no view, a view still loading, or a loaded view
 * ready to add again.
 */
package com.quanotra.basemodule.j;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.quanotra.basemodule.activities.FacebookAdsActivity;
import com.quanotra.basemodule.activities.StartAppAdsActivity;
import com.quanotra.basemodule.m.AppUtils;

/**
 * Loads one Audience Network banner per instance, with getAppId() as its placement id, and places
 * it through the activity once it has loaded.
 * <p>
 * Slot flags of the Fb managers in StartAppAdsActivity: fbBannerState, fbInterstitialState,
 * fbRewardState (rewarded video) and fbNativeState (intSlotP is unused). Each is 1 after its ad
 * loads, 2 after a load error and -1 after destroy; 3 is never set here and makes the manager
 * refuse to load. The splash screen's "all loaded" check therefore waits for all four ads.
 */
public class FbBannerAdManager implements AdListener {
    private static final String TAG = "FbAdBanner";
    private final FacebookAdsActivity activity;
    private AdView adView;
    /**
     * Set by onAdLoaded and cleared only by destroy.
     */
    private boolean loaded;

    public FbBannerAdManager(FacebookAdsActivity activity) {
        this.activity = activity;
    }

    /**
     * Places the loaded banner, or starts a load that places it when it answers. Does nothing in
     * the background or while the banner slot is blocked (3).
     */
    public void showBanner() {
        if (activity.isInBackground() || StartAppAdsActivity.fbBannerState == 3) {
            return;
        }
        // While a load is pending, with a view but loaded still false, neither branch runs.
        // onAdLoaded places the view when the load answers.
        if (adView == null) {
            loadBanner();
        } else if (loaded) {
            activity.addAd(adView, activity.adPlacement, true);
        }
    }

    private void loadBanner() {
        // A fresh view for each load, 50 dp tall; the layout params stretch it across the
        // container's width and centre it.
        adView = new AdView(activity, activity.getAppId(), AdSize.BANNER_HEIGHT_50);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        adView.setLayoutParams(params);
        adView.setAdListener(this);
        adView.loadAd();
    }

    /**
     * With no view present, only the flag and the slot state are reset.
     */
    public void destroy() {
        if (adView != null) {
            adView.destroy();
        }
        adView = null;
        loaded = false;
        StartAppAdsActivity.fbBannerState = -1;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        loaded = true;
        StartAppAdsActivity.fbBannerState = 1;
        AppUtils.logAndTrackAdvert(activity, TAG, "Banner loaded.", false);
        activity.addAd(adView, activity.adPlacement, true);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        StartAppAdsActivity.fbBannerState = 2;
        AppUtils.logAndTrackAdvert(activity, TAG, "Banner error: " + adError.getErrorMessage(), true);
        // The failed view is dropped, so the next showBanner loads afresh.
        ad.destroy();
        adView = null;
    }
}
