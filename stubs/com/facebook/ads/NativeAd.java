// Stand-in for the Audience Network SDK class NativeAd, written for this project.
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends StandInAd {
    public NativeAd(Context context, String placementId) {
        // The context is ignored here, and no ad assets are ever fetched.
        super(placementId);
    }

    public void setAdListener(AdListener listener) {
        setListener(listener);
    }
}
