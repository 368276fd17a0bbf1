// Stand-in for the AdColony SDK full-screen ad class AdColonyInterstitial, written for this project.
// show() shows it: nothing is displayed, the ad is marked used and its listener's onClosed(ad) (the
// ad is finished) is posted on the main looper. isExpired() is true once the ad is used or
// destroyed; destroy() destroys it.
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

public class AdColonyInterstitial {

    private final AdColonyInterstitialListener listener;
    private boolean used;
    private boolean destroyed;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean show() {
        if (isExpired()) {
            return false;
        }
        used = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onClosed(AdColonyInterstitial.this);
            }
        });
        return true;
    }

    public boolean isExpired() {
        return used || destroyed;
    }

    public void destroy() {
        destroyed = true;
    }
}
