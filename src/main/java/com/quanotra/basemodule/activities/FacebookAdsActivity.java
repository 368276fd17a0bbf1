/*
 * Adds Audience Network banner, interstitial, reward and native ads to MainActivity screens.
 * onCreate initializes both ad SDKs and the test devices before super.onCreate runs. resetLogger
 * builds and shows the banner, and onResumeHook creates the other managers and starts the
 * interstitial load. fullScreenAdHelper holds the interstitial manager, while interstitialAdHelper
 * holds the reward manager. On destroy, onActivityFinished resets the fb slot flags to -1 and
 * releases every manager, but only when the pending message ends with this screen's name.
 */
package com.quanotra.basemodule.activities;

import android.os.Bundle;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.quanotra.basemodule.j.FbBannerAdManager;
import com.quanotra.basemodule.j.FbInterstitialAdManager;
import com.quanotra.basemodule.j.FbNativeAdManager;
import com.quanotra.basemodule.j.FbRewardAdManager;
import com.quanotra.basemodule.m.AppUtils;

public abstract class FacebookAdsActivity extends MainActivity {

    protected FbInterstitialAdManager fullScreenAdHelper;
    /**
     * Holds the reward manager, not an interstitial one.
     */
    protected FbRewardAdManager interstitialAdHelper;
    protected FbNativeAdManager nativeAdHelper;
    protected FbBannerAdManager bannerAdHelper;

    public boolean fbAdsLoaded;

    private void logMobileAdsInit(InitializationStatus initializationStatus) {
        AppUtils.logAndTrackAdvert(this, "MobileAdsInit", "Fb initialized: " + initializationStatus.toString(), false);
    }

    /**
     * Sets the five fb slot flags to one state. SplashScreenActivity polls four of these flags
     * while it waits.
     */
    private void setAdsState(int state) {
        fbBannerState = state;
        fbNativeState = state;
        fbRewardState = state;
        intSlotP = state;
        fbInterstitialState = state;
    }

    @Override
    public void onActivityFinished() {
        AppUtils.logAndTrackAdvert(this, "Destroy", "Destroyed: " + pendingMessage + ":" + titleText, false);
        // The banner and interstitial references are nulled so later hooks build new ones. The
        // reward and native references are released but stay set.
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
            bannerAdHelper = new FbBannerAdManager(this);
        }
        // The superclass banner path also runs when fbBannerState is 2 or 3, and the Audience Network
        // banner is shown in every case.
        if (fbBannerState == 3 || fbBannerState == 2) {
            super.resetLogger();
        }
        bannerAdHelper.showBanner();
    }

    @Override
    public void onResumeHook() {
        if (fullScreenAdHelper == null) {
            fullScreenAdHelper = new FbInterstitialAdManager(this);
        }
        // Starts a load on every call, even when the manager already exists.
        fullScreenAdHelper.load();
        if (interstitialAdHelper == null) {
            interstitialAdHelper = new FbRewardAdManager(this);
        }
        if (nativeAdHelper == null) {
            nativeAdHelper = new FbNativeAdManager(this);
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
        AudienceNetworkAds.initialize(this);
        MobileAds.initialize(this, initializationStatus -> logMobileAdsInit(initializationStatus));
        AudienceNetworkInitializer.initialize(this);
        titleText = this.getClass().getSimpleName();
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);
        AppUtils.addAdTestDevices();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the release happens on every destroy that passes the name
        // check.
        onActivityFinished();
    }

    @Override
    public void onResume() {
        // Runs only before the first resume and before super.onResume. Unlike the other ad layers,
        // it does not check fullScreenSlotState.
        if (showAdOnResume && !resumedOnce) {
            if (fullScreenAdHelper != null) {
                fullScreenAdHelper.loadAdEveryNth(adType);
            }
        }
        super.onResume();
    }
}
