/*
 * Loads AdColony banner and full-screen ads for the screens built on it. onCreate shows the ad
 * container and configures the SDK, then resetLogger requests a banner and onResumeHook builds the
 * shared request and asks for a full-screen ad. Listener callbacks store what arrives: the banner
 * goes in bannerAd, and the full-screen ad goes in a static field that every instance shares.
 * refreshAdsFor counts its calls in preferences and shows the full-screen ad on every adType-th
 * one. When the pending message ends with this screen's name, onActivityFinished resets the slot
 * flags and releases both ads.
 */
package com.quanotra.basemodule.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAdSize;
import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyAdViewListener;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyUserMetadata;
import com.adcolony.sdk.AdColonyZone;
import com.quanotra.basemodule.h.PrefsHelper;
import com.quanotra.basemodule.m.AppUtils;
import com.quanotra.basemodule.m.DialogUtils;

/**
 * Adds AdColony banner and full-screen ads. When bannerSlotState or fullScreenSlotState reads 2,
 * the matching methods defer to StartAppAdsActivity instead.
 */
public abstract class AdColonyAdsActivity extends StartAppAdsActivity {
    /**
     * It is static, so a loaded full-screen ad survives the activity being created again and is
     * shared by every subclass instance.
     */
    private static AdColonyInterstitial fullScreenAd;
    /**
     * Null means onResumeHook must build a request and load again. It is cleared on a no-fill and
     * when the ad is released.
     */
    private static AdColonyAdOptions adRequest;

    protected AdColonyAdView bannerAd;
    private ProgressDialog loadingDialog;

    /**
     * Makes the chosen container visible and configures the SDK with the app id and both zone ids.
     * onCreate calls this before resetLogger and onResumeHook, which make the actual requests.
     */
    private void requestBanner() {
        if (adPlacement == AdPlacement.ON_BOTTOM) {
            bottomAdContainer.setVisibility(View.VISIBLE);
        } else if (adPlacement == AdPlacement.ON_TOP) {
            topAdContainer.setVisibility(View.VISIBLE);
        }
        final String appId = getAdZoneId();
        AdColony.configure(this, new AdColonyAppOptions(), appId, getBannerZoneId(), getFullScreenZoneId());
    }

    private void dismissLoadingDialog() {
        DialogUtils.dismissDialog(loadingDialog);
    }

    /**
     * Runs whenever the loading dialog closes, including the two-second timer's dismissal, so the
     * ad appears right after the dialog.
     */
    private void showFullScreenOnDismiss(DialogInterface dialogInterface) {
        DialogUtils.dismissDialog(loadingDialog);
        fullScreenAd.show();
    }

    protected abstract String getAdZoneId();

    protected abstract String getFullScreenZoneId();

    protected abstract String getBannerZoneId();

    private void loadFullScreenAd() {
        // The last known location, when there is one, is added to the existing request's metadata
        // before the next request.
        if (LocationPermissionActivity.lastLocation != null) {
            if (adRequest != null) {
                adRequest.setUserMetadata(adRequest.getUserMetadata()
                        .setUserLocation(LocationPermissionActivity.lastLocation)
                );
            }
        }
        if (adRequest != null) {
            AdColony.requestInterstitial(getFullScreenZoneId(),
                    new FullScreenAdListener(),
                    adRequest);
        }
    }

    @Override
    public void onActivityFinished() {
        super.onActivityFinished();
        // Acts only when the pending message ends with this screen's simple class name, which
        // onCreate stores in titleText.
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
                bannerAd.destroy();
                bannerAd = null;
            } catch (RuntimeException ex) {
            }
        }
        if (fullScreenAd != null) {
            try {
                fullScreenAd.destroy();
                fullScreenAd = null;
                adRequest = null;
            } catch (RuntimeException ex) {
            }

        }
    }

    private void showFullScreenAd() {
        DialogUtils.dismissDialog(loadingDialog);
        loadingDialog = null;
        // With adForBackButton off, a non-expired ad is shown behind a two-second loading dialog
        // that can't be cancelled. With it on, the ad is shown at once, but only when
        // showAdOnResume is set. A missing or expired ad shows nothing.
        if (!adForBackButton && (fullScreenAd != null) && !fullScreenAd.isExpired()) {
            loadingDialog = ProgressDialog.show(this,
                    "",
                    "Full Screen Ads Loading...",
                    true
            );
            loadingDialog.setCancelable(false);
            Runnable runnable = () -> dismissLoadingDialog();
            new Handler().postDelayed(runnable, 2000);
            loadingDialog.setOnDismissListener(dialogInterface -> showFullScreenOnDismiss(dialogInterface));
        } else if (showAdOnResume && (fullScreenAd != null) && !fullScreenAd.isExpired()) {
            fullScreenAd.show();
        }
    }

    private class BannerAdListener extends AdColonyAdViewListener {
        @Override
        public void onRequestFilled(AdColonyAdView ad) {
            // The view is kept so resetAds can release it, and it is handed to addAd with the
            // screen's placement.
            bannerAd = ad;
            addAd(ad, adPlacement, true);
        }

        @Override
        public void onRequestNotFilled(AdColonyZone zone) {
            Log.d("AdColony", "No fill: " + zone.toString());
        }
    }

    private class FullScreenAdListener extends AdColonyInterstitialListener {

        @Override
        public void onRequestFilled(AdColonyInterstitial ad) {
            Log.d("AdColony", "FullScr ads loaded");
            fullScreenAd = ad;
        }

        @Override
        public void onRequestNotFilled(AdColonyZone zone) {
            Log.d("AdColony", "No FullScr fill: " + zone.getZoneID());
            // Cleared so the next onResumeHook builds the request again and asks once more.
            adRequest = null;
        }

        @Override
        public void onClicked(AdColonyInterstitial ad) {
        }

        @Override
        public void onClosed(AdColonyInterstitial ad) {
            // Asks for the next ad as soon as one closes, reusing the shared request.
            loadFullScreenAd();
        }

        @Override
        public void onExpiring(AdColonyInterstitial ad) {
        }

        @Override
        public void onOpened(AdColonyInterstitial ad) {
        }
    }

    @Override
    public void resetLogger() {
        // State 2 hands the banner to the superclass. Otherwise a banner is requested only while
        // none is held.
        if (StartAppAdsActivity.bannerSlotState == 2) {
            super.resetLogger();
            return;
        }
        if (bannerAd == null) {
            try {
                AdColonyAdOptions adOptions = new AdColonyAdOptions();
                AdColony.requestAdView(getBannerZoneId(), new BannerAdListener(), AdColonyAdSize.BANNER, adOptions);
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
                AdColonyUserMetadata userMetadata = new AdColonyUserMetadata()
                        .setUserAge(26)
                        .setUserEducation("bachelors_degree")
                        .setUserGender("male");
                adRequest = new AdColonyAdOptions().setUserMetadata(userMetadata);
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
        // This rebuilds a cleared request and asks for an ad, but the answer arrives later. The
        // show below therefore uses whatever ad was already loaded.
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
        // Must be set before the ad calls, because onActivityFinished compares the pending message
        // against this name.
        titleText = this.getClass().getSimpleName();
        requestBanner();
        resetLogger();
        onResumeHook();
    }

    @Override
    public void onResume() {
        if (fullScreenAd != null) {
            fullScreenAd.isExpired();
        }
        // Runs before super.onResume, and only before the first resume, when the full-screen slot
        // is not deferred and the screen wants an ad on resume.
        if (!resumedOnce && fullScreenSlotState != 2 && showAdOnResume) {
            refreshAdsFor(adType);
        }
        super.onResume();
    }
}
