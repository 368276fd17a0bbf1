/*
 * Loads AdMob interstitials for an AdMobAdsActivity and shows each one as soon as it arrives, with
 * a progress dialog displayed while loading. loadAdEveryNth counts calls per activity class in
 * preferences and calls loadAd on every Nth call. loadAd checks the foreground and
 * fullScreenAdState, shows the dialog and requests an ad. The load callback dismisses the dialog
 * two seconds later and forwards success or failure to this class's onAdLoaded and
 * onAdFailedToLoad, which update the shared static fullScreenAdState.
 */
package com.quanotra.basemodule.admobads;

import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.quanotra.basemodule.activities.AdMobAdsActivity;
import com.quanotra.basemodule.activities.StartAppAdsActivity;
import com.quanotra.basemodule.h.PrefsHelper;
import com.quanotra.basemodule.m.AppUtils;

import java.lang.ref.WeakReference;

public class AdmobFullScreen extends AdListener {
    private ProgressDialog loadingDialog;
    private AdMobAdsActivity activity;
    private boolean adShowing;
    /**
     * Used only to check that the activity is still alive and not finishing before a dialog is
     * shown.
     */
    private final WeakReference<AdMobAdsActivity> activityRef;
    /**
     * Optional action run after the ad is dismissed; when it is null, nothing runs.
     */
    private Runnable onAdClosed;

    public AdmobFullScreen(AdMobAdsActivity activity) {
        this.activity = activity;
        this.activityRef = new WeakReference<AdMobAdsActivity>(activity);
    }

    private void loadAd() {
        if (activity.isInBackground()) {
            return;
        }
        // States 3, 2 and 0 block loading. Because onAdFailedToLoad sets state 2 before calling
        // loadAd, that call stops here.
        if (StartAppAdsActivity.fullScreenAdState == 3 || StartAppAdsActivity.fullScreenAdState == 2) {
            return;
        }
        if (StartAppAdsActivity.fullScreenAdState == 0) {
            return;
        }
        // The dialog is shown before the request so it covers the wait; both load outcomes
        // schedule its dismissal.
        showLoadingDialog();
        InterstitialAd
                .load(activity, activity.getAdsKey(), AdRequestFactory.buildAdRequest(activity),
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError adError) {
                                AdmobFullScreen.this.dismissLoadingLater();
                                AdmobFullScreen.this.onAdFailedToLoad(adError);

                            }

                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                AdmobFullScreen.this.dismissLoadingLater();
                                // The dismissal callback is attached before show, so closing the
                                // ad runs onAdClosed.
                                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        if (onAdClosed != null) {
                                            onAdClosed.run();
                                        }
                                    }

                                });
                                // The ad is shown as soon as it loads, and the listener's
                                // onAdLoaded then records state 1.
                                interstitialAd.show(activity);
                                AdmobFullScreen.this.onAdLoaded();

                            }
                        });
        return;

    }

    /**
     * Dismissal waits 2000 ms after the load result. The Handler binds to the calling thread's
     * Looper, and a RuntimeException from creating it without one is ignored, which leaves the
     * dialog open.
     */
    private void dismissLoadingLater() {
        try {
            Runnable runnable = new Runnable() {
                public void run() {
                    dismissLoadingDialog();
                }
            };

            Handler handler = new Handler();
            handler.postDelayed(runnable, 2000);
        } catch (RuntimeException ex) {
        }

    }

    private void dismissLoadingDialog() {

        try {
            // Cancel is tried first, then dismiss runs only if the dialog is still showing. Any
            // runtime exception, including one from a null dialog, is swallowed.
            loadingDialog.cancel();
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (RuntimeException ex) {
        }

    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // The activity's resume hook runs before the close action, and adShowing is cleared last.
        activity.onResumeHook();
        if (onAdClosed != null) {
            onAdClosed.run();
        }

        adShowing = false;
    }

    public void loadAdEveryNth(int every) {
        // The count is kept per activity class, and a value of every below 1 returns before
        // incrementing. Example: every = 2 loads on stored counts 0, 2 and 4, that is, on the
        // first call and every second call after it.
        int count = PrefsHelper.getInt(activity, "AdmobFullScr" + activity.getClass().getSimpleName() + "FULL_SCR_AFTER", 0);
        Log.d("AdmobFullScr", count + " : " + every);
        if (every < 1) return;
        PrefsHelper.putInt(activity, "AdmobFullScr" + activity.getClass().getSimpleName() + "FULL_SCR_AFTER", count + 1);
        if (count % every == 0) {
            loadAd();
        }
    }

    // End Full Screen Calls
    // Start Loading Dialogue
    private void showLoadingDialog() {
        // A dialog that is still showing is dismissed and dropped, so only one is on screen.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (RuntimeException ex) {
            }

            loadingDialog = null;
        }

        // A new dialog appears only while the activity is alive and not finishing; it is
        // cancelable, so the user can close it with back.
        if (activityRef.get() != null && !activityRef.get().isFinishing()) {
            try {
                loadingDialog = ProgressDialog.show(activity, "", "Full Screen Ads Loading...", true);
                loadingDialog.setCancelable(true);
            } catch (RuntimeException ex) {
            }
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        StartAppAdsActivity.fullScreenAdState = 2;
        int errorCode = adError.getCode();
        String er = "FS-";
        // Codes 0 to 3 get named texts after the FS- prefix and any other code gets Unknown error;
        // the message is stored with the code.
        if (errorCode == 0) {
            er = er + "Internal Error";
        } else if (errorCode == 1) {
            er = er + "Invalid request";
        } else if (errorCode == 2) {
            er = er + "Network error";
        } else if (errorCode == 3) {
            er = er + "No Fill";
        } else {
            er = er + "Unknown error";
        }

        AdmobFullScreen.this.loadAd();
        AppUtils.logMessageStored(activity, true, "AdmobFullScr", er
                + " error code: " + errorCode, true);

    }

    @Override
    public void onAdLoaded() {

        super.onAdLoaded();
        // State 1 records a successful load.
        StartAppAdsActivity.fullScreenAdState = 1;
    }
    // End Ad Events

}
