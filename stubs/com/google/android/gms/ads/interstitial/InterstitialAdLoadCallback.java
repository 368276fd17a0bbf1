// Stand-in for the Google Mobile Ads SDK class InterstitialAdLoadCallback, written for this
// project: told on the main looper whether InterstitialAd.load succeeded.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
