// Stand-in for the Google Mobile Ads SDK class FullScreenContentCallback, written for this
// project. The project overrides onAdShowedFullScreenContent() and onAdDismissedFullScreenContent().
package com.google.android.gms.ads;

/**
 * Lacks the SDK's onAdImpression and onAdClicked.
 */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
