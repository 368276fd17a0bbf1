/*
 * Adds AdMob banner and full-screen ads to MainActivity screens. onCreate initializes the Mobile
 * Ads SDK, shows the ad container and sets the test device list, then onResumeHook creates the
 * full-screen manager once. loadAds creates and shows the banner on demand. refreshAdsFor and
 * hideAds forward to the full-screen manager's every-Nth loader. The lifecycle methods pause,
 * resume and destroy the banner and reward managers and swallow any exception these throw.
 */
package com.quanotra.basemodule.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.quanotra.basemodule.BoolResIds;
import com.quanotra.basemodule.admobads.AdmobBanner;
import com.quanotra.basemodule.admobads.AdmobFullScreen;
import com.quanotra.basemodule.admobads.AdmobPlaceholder;
import com.quanotra.basemodule.m.AdvertIdProvider;
import com.quanotra.basemodule.m.AppUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class AdMobAdsActivity extends MainActivity {

    /**
     * Ad of FullScreen-Interstitial type
     */
    protected AdmobFullScreen interstitialAdManager;
    protected AdmobPlaceholder rewardAdManager;
    /**
     * Banner ad
     */
    protected AdmobBanner bannerAdManager;

    /**
     * Besides setting test devices, this shows the chosen ad container and initializes the SDK a
     * second time. The first id added depends on the signature-hash match and the advertising id,
     * while the other three ids are always added.
     */
    private void configureTestDevices() {
        if (adPlacement == AdPlacement.ON_BOTTOM) {
            bottomAdContainer.setVisibility(View.VISIBLE);
        } else if (adPlacement == AdPlacement.ON_TOP) {
            topAdContainer.setVisibility(View.VISIBLE);
        }
        MobileAds.initialize(this, initializationStatus -> {
        });
        String releaseId = "kMSRmABrC7Zl/SerPYuIzSHLU1Q=";
        if (getPackageName().startsWith("com.quanotra")) {
            releaseId = "z7jLFCmhsXQb9e05yfd1tBQ/Kso=";
        }
        String hashKey = AppUtils.getSignatureHash(this);
        AppUtils.logMessageStored(this, false, "HashKey", hashKey, false);
        boolean enabledForRelease = getResources().getBoolean(BoolResIds.resId);
        // True only for a non-null hash that equals the expected string, ignoring case and
        // surrounding spaces. The expected string is the fixed one when the boolean resource is
        // true, and releaseId otherwise. releaseId itself depends on the package prefix.
        boolean enabledForDebug = hashKey != null && ((enabledForRelease ? "z7jLFCmhsXQb9e05yfd1tBQ/Kso=" : releaseId).trim().equalsIgnoreCase(hashKey.trim()));
        String adId = AdvertIdProvider.getInstance(this).getAdvertId();
        // An advertising id found in AdvertIdProvider's list turns this on regardless of the hash.
        if (adId != null) {
            if (AdvertIdProvider.advertIds.contains(adId)) {
                enabledForDebug = true;
            }
        }
        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add(enabledForDebug ? (enabledForRelease ? "EABDF6B9F32306BCC4E93C603C1ABFDB" : "95BFAC9D1A6C3F05DE900F5F586EAA11") : "D561F60C63169BE7F4D010336CDC995D");
        testDeviceIds.add("95BFAC9D1A6C3F05DE900F5F586EAA11");
        testDeviceIds.add("f9acc85e-8c9e-4e89-a9fd-cdb1509f9d02");
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        RequestConfiguration configuration = new RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
    }

    private void logInitStatus(InitializationStatus initializationStatus) {
        AppUtils.logAndTrackAdvert(this, "MobileAdsInit", "Mobile initialized: " + initializationStatus.toString(), false);
    }

    /**
     * Sets the five StartAppAdsActivity slot flags to one state. onActivityFinished uses -1 when
     * this screen's name matches.
     */
    private void setAdsState(int state) {
        StartAppAdsActivity.bannerSlotState = state;
        StartAppAdsActivity.fullScreenSlotState = state;
        StartAppAdsActivity.intSlotI = state;
        StartAppAdsActivity.intSlotK = state;
        StartAppAdsActivity.intSlotH = state;
    }

    @Override
    public void onActivityFinished() {
        super.onActivityFinished();
        if ((pendingMessage != null) && (pendingMessage.endsWith(titleText))) {
            setAdsState(-1);
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onResumeHook() {
        if (interstitialAdManager == null) {
            interstitialAdManager = new AdmobFullScreen(this);
        }
    }

    @Override
    public void refreshAdsFor(int adType) {
        // Does nothing until onResumeHook, called from onCreate, has created the manager.
        if (interstitialAdManager != null) {
            interstitialAdManager.loadAdEveryNth(adType);
        }
    }

    @Override
    public void hideAds() {
        // Acts only when adForBackButton is set, and it passes showAdLimit rather than the
        // screen's adType.
        if (interstitialAdManager != null && adForBackButton) {
            interstitialAdManager.loadAdEveryNth(showAdLimit);
        }
    }

    /**
     * The screens' ad call: the banner now, the full-screen ad comes through refreshAdsFor.
     */
    public void loadAds() {
        initBannerAds();
    }

    public void initBannerAds() {
        if (bannerAdManager == null) {
            bannerAdManager = new AdmobBanner(this);
        }
        // Loads and shows the banner on every call; only the manager object is reused.
        bannerAdManager.loadBanner();
        bannerAdManager.showBanner();
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback only logs the initialization status.
        MobileAds.initialize(this, initializationStatus -> logInitStatus(initializationStatus));
        titleText = this.getClass().getSimpleName();
        configureTestDevices();
        onResumeHook();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (rewardAdManager != null) {
                rewardAdManager.onDestroy(this);
            }
        } catch (Exception ex) {
        }
        try {
            if (bannerAdManager != null) {
                bannerAdManager.destroy();
            }
            // Nulled so a later loadAds builds a new banner manager. If destroy throws, the
            // reference stays set.
            bannerAdManager = null;
        } catch (Exception ex) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (rewardAdManager != null) {
                rewardAdManager.onPause(this);
            }
            if (bannerAdManager != null) {
                bannerAdManager.pauseBanner();
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onResume() {
        try {
            if (rewardAdManager != null) {
                rewardAdManager.onResume(this);
            }
            if (bannerAdManager != null) {
                bannerAdManager.resumeBanner();
            }
        } catch (Exception ex) {
        }
        // Runs the every-Nth full-screen check before super.onResume, only before the first
        // resume, and only while fullScreenSlotState is not 2.
        if (!resumedOnce && fullScreenSlotState != 2 && showAdOnResume) {
            refreshAdsFor(adType);
        }
        super.onResume();
    }
}
