package com.quanotra.basemodule.activities;

import android.os.Bundle;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;

/**
 * Audience Network ads. All helpers are released in onActivityFinished, which onDestroy calls
 * after super.onDestroy.
 */
public abstract class FacebookAdsActivity extends com.quanotra.basemodule.activities.MainActivity {

    protected com.quanotra.basemodule.j.FbInterstitialAdManager fullScreenAdHelper;
    protected com.quanotra.basemodule.j.FbRewardAdManager interstitialAdHelper;
    protected com.quanotra.basemodule.j.FbNativeAdManager nativeAdHelper;
    protected com.quanotra.basemodule.j.FbBannerAdManager bannerAdHelper;

    public boolean fbAdsLoaded;

    private void logMobileAdsInit(InitializationStatus initializationStatus) {
        com.quanotra.basemodule.m.AppUtils.logAndTrackAdvert(this, "MobileAdsInit", "Fb initialized: " + initializationStatus.toString(), false);
    }

    /**
     * At -1 these flags can match neither readiness check in SplashScreenActivity.
     */
    private void setAdsState(int state) {
        intSlotL = state;
        intSlotO = state;
        intSlotN = state;
        intSlotP = state;
        intSlotM = state;
    }

    @Override
    public void onActivityFinished() {
        com.quanotra.basemodule.m.AppUtils.logAndTrackAdvert(this, "Destroy", "Destroyed: " + pendingMessage + ":" + titleText, false);
        // Without this name match the helpers stay alive past onDestroy.
        if ((pendingMessage != null) && (pendingMessage.endsWith(titleText))) {
            setAdsState(-1);
            if (interstitialAdHelper != null) {
                interstitialAdHelper.destroy(this);
            }
            if (bannerAdHelper != null) {
                bannerAdHelper.destroy();
                bannerAdHelper = null;
            }
            if (nativeAdHelper != null) {
                nativeAdHelper.onDestroy(this);
            }
            if (fullScreenAdHelper != null) {
                fullScreenAdHelper.destroy();
                fullScreenAdHelper = null;
            }
        }
    }

    @Override
    public void resetLogger() {
        if (bannerAdHelper == null) {
            bannerAdHelper = new com.quanotra.basemodule.j.FbBannerAdManager(this);
        }
        // The superclass banner path also runs when slot L is 2 or 3, and the Audience Network
        // banner is shown in every case.
        if (intSlotL == 3 || intSlotL == 2) {
            super.resetLogger();
        }
        bannerAdHelper.showBanner();
    }

    @Override
    public void onResumeHook() {
        if (fullScreenAdHelper == null) {
            fullScreenAdHelper = new com.quanotra.basemodule.j.FbInterstitialAdManager(this);
        }
        fullScreenAdHelper.load();
        if (interstitialAdHelper == null) {
            interstitialAdHelper = new com.quanotra.basemodule.j.FbRewardAdManager(this);
        }
        if (nativeAdHelper == null) {
            nativeAdHelper = new com.quanotra.basemodule.j.FbNativeAdManager(this);
        }
    }

    @Override
    public void refreshAdsFor(int adType) {
        if (fullScreenAdHelper != null) {
            fullScreenAdHelper.loadAdEveryNth(adType);
        }
    }

    @Override
    public void hideAds() {
        if (null != fullScreenAdHelper) {
            fullScreenAdHelper.hideAd();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // SDK setup and titleText happen before super.onCreate, so superclass code run during
        // onCreate already sees titleText.
        AudienceNetworkAds.initialize(this);
        MobileAds.initialize(this, initializationStatus -> logMobileAdsInit(initializationStatus));
        com.quanotra.basemodule.activities.AudienceNetworkInitializer.initialize(this);
        titleText = this.getClass().getSimpleName();
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);
        com.quanotra.basemodule.m.AppUtils.addAdTestDevices();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onActivityFinished();
    }

    @Override
    public void onResume() {
        if (showAdOnResume && !resumedOnce) {
            if (fullScreenAdHelper != null) {
                fullScreenAdHelper.loadAdEveryNth(adType);
            }
        }
        super.onResume();
    }
}
