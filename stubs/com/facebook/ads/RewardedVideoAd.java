// Stand-in for the Audience Network SDK class RewardedVideoAd, written for this project.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends StandInAd {
    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    /**
     * Takes a plain AdListener here; the SDK method takes a RewardedVideoAdListener.
     */
    public void setAdListener(AdListener listener) {
        setListener(listener);
    }
}
