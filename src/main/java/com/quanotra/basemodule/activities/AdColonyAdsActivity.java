package com.quanotra.basemodule.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.adcolony.sdk.a_2;
import com.adcolony.sdk.f;
import com.quanotra.basemodule.h.PrefsHelper;
import com.quanotra.basemodule.m.AppUtils;
import com.quanotra.basemodule.m.DialogUtils;

/**
 * Adds AdColony banner and full-screen ads. When bannerSlotState or fullScreenSlotState reads 2,
 * the matching methods defer to StartAppAdsActivity instead.
 */
public abstract class AdColonyAdsActivity extends StartAppAdsActivity {
    /**
     * Static, so one loaded ad and one request are shared by every activity of this type.
     */
    private static com.adcolony.sdk.j fullScreenAd;
    private static com.adcolony.sdk.b_2 adRequest;

    protected com.adcolony.sdk.d_2 bannerAd;
    private ProgressDialog loadingDialog;

    private void requestBanner() {
        if (adPlacement == AdPlacement.ON_BOTTOM) {
            bottomAdContainer.setVisibility(View.VISIBLE);
        } else if (adPlacement == AdPlacement.ON_TOP) {
            topAdContainer.setVisibility(View.VISIBLE);
        }
        final String appId = getAdZoneId();
        // In onCreate this runs before resetLogger and onResumeHook, so the app id and both zone
        // ids are passed before any ad is requested.
        a_2.i(this, new f(), appId, getBannerZoneId(), getFullScreenZoneId());
    }

    private void dismissLoadingDialog() {
        DialogUtils.dismissDialog(loadingDialog);
    }

    private void showFullScreenOnDismiss(DialogInterface dialogInterface) {
        DialogUtils.dismissDialog(loadingDialog);
        fullScreenAd.x();
    }

    protected abstract String getAdZoneId();

    protected abstract String getFullScreenZoneId();

    protected abstract String getBannerZoneId();

    private void loadFullScreenAd() {
        // The last known location is attached only when both it and the shared request exist.
        if (LocationPermissionActivity.lastLocation != null) {
            if (adRequest != null) {
                adRequest.b(adRequest.a()
                        .f(LocationPermissionActivity.lastLocation)
                );
            }
        }
        if (adRequest != null) {
            a_2.m(getFullScreenZoneId(),
                    new FullScreenAdListener(),
                    adRequest);
        }
    }

    @Override
    public void onActivityFinished() {
        super.onActivityFinished();
        // Teardown happens only when pendingMessage ends with this activity's simple class name.
        if ((pendingMessage != null) && (pendingMessage.endsWith(titleText))) {
            resetAds(-1);
        }
    }

    /**
     * Sets all five slot flags to one state, then releases both ads. If a release throws
     * RuntimeException, that reference stays set. A released full-screen ad also drops the shared
     * request, so onResumeHook loads a new one.
     */
    private void resetAds(int state) {
        StartAppAdsActivity.bannerSlotState = state;
        StartAppAdsActivity.fullScreenSlotState = state;
        StartAppAdsActivity.intSlotI = state;
        StartAppAdsActivity.intSlotK = state;
        StartAppAdsActivity.intSlotH = state;
        if (bannerAd != null) {
            try {
                bannerAd.g();
                bannerAd = null;
            } catch (RuntimeException ex) {
            }
        }
        if (fullScreenAd != null) {
            try {
                fullScreenAd.o();
                fullScreenAd = null;
                adRequest = null;
            } catch (RuntimeException ex) {
            }

        }
    }

    private void showFullScreenAd() {
        DialogUtils.dismissDialog(loadingDialog);
        loadingDialog = null;
        // Outside back-button mode a non-cancelable loading dialog comes first. The 2-second timer
        // dismisses it, and the dismiss listener then shows the ad.
        if (!adForBackButton && (fullScreenAd != null) && !fullScreenAd.u()) {
            loadingDialog = ProgressDialog.show(this,
                    "",
                    "Full Screen Ads Loading...",
                    true
            );
            loadingDialog.setCancelable(false);
            Runnable runnable = () -> dismissLoadingDialog();
            new Handler().postDelayed(runnable, 2000);
            // Any dismissal, not only the timer, shows the ad.
            loadingDialog.setOnDismissListener(dialogInterface -> showFullScreenOnDismiss(dialogInterface));
        } else if (showAdOnResume && (fullScreenAd != null) && !fullScreenAd.u()) {
            fullScreenAd.x();
        }
    }

    private class BannerAdListener extends com.adcolony.sdk.e {
        @Override
        public void k(com.adcolony.sdk.d_2 ad) {
            // While this reference is set, resetLogger requests no further banner.
            bannerAd = ad;
            addAd(ad, adPlacement, true);
        }

        @Override
        public void l(com.adcolony.sdk.o zone) {
            Log.d("AdColony", "No fill: " + zone.toString());
        }
    }

    private class FullScreenAdListener extends com.adcolony.sdk.k {

        @Override
        public void i(com.adcolony.sdk.j ad) {
            Log.d("AdColony", "FullScr ads loaded");
            fullScreenAd = ad;
        }

        @Override
        public void j(com.adcolony.sdk.o zone) {
            Log.d("AdColony", "No FullScr fill: " + zone.j());
            // Cleared so the next onResumeHook builds the request again and asks once more.
            adRequest = null;
        }

        @Override
        public void c(com.adcolony.sdk.j ad) {
        }

        @Override
        public void e(com.adcolony.sdk.j ad) {
            // Loads the next full-screen ad from this callback.
            loadFullScreenAd();
        }

        @Override
        public void d(com.adcolony.sdk.j ad) {
        }

        @Override
        public void h(com.adcolony.sdk.j ad) {
        }
    }

    @Override
    public void resetLogger() {
        if (StartAppAdsActivity.bannerSlotState == 2) {
            super.resetLogger();
            return;
        }
        if (bannerAd == null) {
            try {
                com.adcolony.sdk.b_2 adOptions = new com.adcolony.sdk.b_2();
                a_2.l(getBannerZoneId(), new BannerAdListener(), com.adcolony.sdk.c_2.b, adOptions);
            } catch (RuntimeException ex) {
                AppUtils.logMessage(this, true, "AdBannerE", ex.toString());
            }
        }
    }

    @Override
    public void onResumeHook() {
        if (fullScreenSlotState == 2) {
            super.onResumeHook();
            return;
        }
        if (adRequest == null) {
            try {
                // The fixed metadata goes into the static adRequest, which is built again only
                // after a load found no fill or the ad was released.
                com.adcolony.sdk.n userMetadata = new com.adcolony.sdk.n()
                        .c(26)
                        .d("bachelors_degree")
                        .e("male");
                adRequest = new com.adcolony.sdk.b_2().b(userMetadata);
                loadFullScreenAd();
            } catch (RuntimeException ex) {
                Log.e("AdColony", "Fullscr loading error: " + ex.getMessage());
            }
        }
    }

    @Override
    public void refreshAdsFor(final int adType) {
        if (fullScreenSlotState == 2) {
            super.refreshAdsFor(adType);
            return;
        }
        onResumeHook();
        // adType 0 is tested first, so the modulo never divides by zero.
        int currentHitCount = PrefsHelper.getInt(this, AdColonyAdsActivity.class.getName() + "FULL_SCR_AFTER", 0);
        PrefsHelper.putInt(this, AdColonyAdsActivity.class.getName() + "FULL_SCR_AFTER", currentHitCount + 1);
        if ((adType == 0) || ((currentHitCount % adType) == 0)) {
            showFullScreenAd();
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any ad call so onActivityFinished can compare it with pendingMessage.
        titleText = this.getClass().getSimpleName();
        requestBanner();
        resetLogger();
        onResumeHook();
    }

    @Override
    public void onResume() {
        if (fullScreenAd != null) {
            fullScreenAd.u();
        }
        // Checked before super.onResume runs.
        if (!resumedOnce && fullScreenSlotState != 2 && showAdOnResume) {
            refreshAdsFor(adType);
        }
        super.onResume();
    }
}
