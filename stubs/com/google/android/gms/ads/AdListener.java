// Stand-in for the Google Mobile Ads SDK class AdListener, written for this project. The project
// overrides onAdLoaded(), onAdClosed() and onAdClicked() (never raised here).
package com.google.android.gms.ads;

/**
 * Lacks the SDK's onAdOpened and onAdImpression.
 */
public abstract class AdListener {

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
