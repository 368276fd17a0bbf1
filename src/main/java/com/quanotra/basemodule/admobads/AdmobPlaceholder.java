package com.quanotra.basemodule.admobads;

import android.content.Context;

/**
 * The reward ad slot of AdMobAdsActivity. No reward ad is loaded, so it holds no ad and its
 * lifecycle calls have nothing to release.
 */
public class AdmobPlaceholder {
    public void onDestroy(Context context) {
    }

    public void onPause(Context context) {
    }

    public void onResume(Context context) {
    }
}
