// Stand-in for the AdColony SDK full-screen ad class j, written for this project. x() shows it:
// nothing is displayed, the ad is marked used and its listener's e(ad) (the ad is finished) is
// posted on the main looper. u() is true once the ad is used or destroyed; o() destroys it.
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

public class j {

    private final k listener;
    private boolean used;
    private boolean destroyed;

    j(k listener) {
        this.listener = listener;
    }

    public boolean x() {
        if (u()) {
            return false;
        }
        used = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.e(j.this);
            }
        });
        return true;
    }

    public boolean u() {
        return used || destroyed;
    }

    public void o() {
        destroyed = true;
    }
}
