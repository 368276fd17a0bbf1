/*
 * Interstitial flow for one FacebookAdsActivity. load prepares an ad ahead; loadAdEveryNth decides
 * from a persisted counter whether a request shows one; showLoaded puts up a loading dialog and
 * shows the ad two seconds later on the main looper. The listener callbacks keep the slot flag up
 * to date and load the next ad after one is dismissed. The state is shared through three fields:
 * interstitialAd is the ad loading or ready, showOnLoad is the ad whose load should end in a show,
 * and loadingDialog is the dialog of a pending show.
 */
package com.quanotra.basemodule.j;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.quanotra.basemodule.activities.FacebookAdsActivity;
import com.quanotra.basemodule.activities.StartAppAdsActivity;
import com.quanotra.basemodule.h.PrefsHelper;
import com.quanotra.basemodule.m.AppUtils;

/**
 * Keeps one Audience Network interstitial, with getAdsKey() as its placement id, loaded ahead and
 * shows it on every n-th request. Its slot flag is fbInterstitialState (mapping on FbBannerAdManager).
 */
public class FbInterstitialAdManager implements InterstitialAdListener {
    private static final String TAG = "FbFullScr";
    private final FacebookAdsActivity activity;
    private InterstitialAd interstitialAd;
    private ProgressDialog loadingDialog;
    /**
     * Compared by identity in onAdLoaded; null means no show is waiting on a load.
     */
    private InterstitialAd showOnLoad;

    public FbInterstitialAdManager(FacebookAdsActivity activity) {
        this.activity = activity;
    }

    public void load() {
        // Does nothing while an ad is already held, loading or loaded, so at most one exists.
        if (interstitialAd == null && !activity.isInBackground() && StartAppAdsActivity.fbInterstitialState != 3) {
            interstitialAd = new InterstitialAd(activity, activity.getAdsKey());
            interstitialAd.setAdListener(this);
            interstitialAd.loadAd();
        }
    }

    /**
     * Counts calls per activity class; the first and every n-th after it show the loaded ad after
     * a two-second loading dialog, or the loading one once it has loaded, or load one if none is
     * there. Values below 1 do nothing.
     */
    public void loadAdEveryNth(int every) {
        // The counter is stored before the check and persists across launches. With every = 3, the
        // stored counts 0, 3 and 6 show an ad, which are the 1st, 4th and 7th calls from that
        // activity class.
        if (every < 1 || activity.isInBackground()) {
            return;
        }
        String key = TAG + activity.getClass().getSimpleName() + "FULL_SCR_AFTER";
        int count = PrefsHelper.getInt(activity, key, 0);
        PrefsHelper.putInt(activity, key, count + 1);
        if (count % every != 0) {
            return;
        }
        // With no ad at all, showOnLoad becomes null before load creates one, so that new ad is
        // only kept ahead for a later turn.
        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
            // One still loading is shown once it has loaded.
            showOnLoad = interstitialAd;
            load();
        } else {
            showLoaded();
        }
    }

    private void showLoaded() {
        // A dialog already pending blocks a second show, and a finishing activity gets none.
        if (loadingDialog == null && !activity.isFinishing()) {
            final ProgressDialog dialog = ProgressDialog.show(activity, "", "Full Screen Ads Loading...", true);
            loadingDialog = dialog;
            // hideAd drops the dialog, which cancels this show.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // Identity check: hideAd or destroy in the meantime replaces the dialog reference,
                // so the show is skipped.
                if (loadingDialog == dialog) {
                    hideAd();
                    interstitialAd.show();
                }
            }, 2000);
        }
    }

    /**
     * Closes the loading dialog, which cancels a pending show, also one awaiting its load; a
     * loaded ad is kept. Once the activity is destroyed its dialog window is already gone, so it
     * is only dropped.
     */
    public void hideAd() {
        showOnLoad = null;
        if (loadingDialog != null && !activity.isDestroyed()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * hideAd runs first so that a delayed show still pending finds its dialog gone and does not
     * touch the destroyed ad.
     */
    public void destroy() {
        hideAd();
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        StartAppAdsActivity.fbInterstitialState = -1;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        StartAppAdsActivity.fbInterstitialState = 1;
        AppUtils.logAndTrackAdvert(activity, TAG, "Interstitial loaded.", false);
        // Only the ad marked by loadAdEveryNth is shown on load; one loaded ahead by load simply
        // waits.
        if (ad == showOnLoad) {
            showOnLoad = null;
            showLoaded();
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        StartAppAdsActivity.fbInterstitialState = 2;
        AppUtils.logAndTrackAdvert(activity, TAG, "Interstitial error: " + adError.getErrorMessage(), true);
        // Dropped, so the next load asks again.
        ad.destroy();
        interstitialAd = null;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // A shown ad is spent, so the next one is loaded ahead at once.
        ad.destroy();
        interstitialAd = null;
        load();
    }
}
