// Stand-in for the Audience Network SDK class InterstitialAd, written for this project.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends StandInAd {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        // The context is ignored in this stub; the SDK needs it to display the ad.
        super(placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
        setListener(listener);
    }

    /**
     * Reports displayed and then dismissed at once, and returns true, if an ad is loaded; otherwise
     * reports nothing and returns false. A shown ad must be loaded again.
     */
    public boolean show() {
        if (!isAdLoaded()) {
            return false;
        }
        consume();
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        }
        return true;
    }
}
