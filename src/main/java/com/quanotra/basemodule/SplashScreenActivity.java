/*
 * Splash screen that waits while ads load, then finishes itself. onCreate runs the banner and
 * full-screen hooks and builds the polling runnable, which must exist before onResume posts it
 * every two seconds. onPause cancels the runnable. Back presses are ignored, so the splash ends
 * only through finishSplash.
 */
package com.quanotra.basemodule;

import android.os.Bundle;
import android.os.Handler;

import com.quanotra.basemodule.activities.FacebookAdsActivity;

public abstract class SplashScreenActivity extends FacebookAdsActivity {
    public int retryCount = 0;
    private Runnable navigateRunnable;
    private Handler handler;

    @Override
    public void onBackPressed() {
    }

    private void startAdWaitLoop() {
        handler = new Handler();
        navigateRunnable = new Runnable() {
            @Override
            public void run() {
                // The post-increment means the sixth run gives up, about twelve seconds after
                // resume, unless the flags allowed it earlier.
                if (retryCount++ >= 5) {
                    retryCount = 0;
                    finishSplash();
                    return;
                }
                // When all three flags read 3, the two other slots must also read 1. Otherwise the
                // wait ends only when all four flags read 1.
                if (fbBannerState == 3 && fbRewardState == 3 && fbInterstitialState == 3) {
                    if (intSlotQ == 1 && intSlotR == 1) {
                        finishSplash();
                        return;
                    }
                } else if (fbBannerState == 1 && fbInterstitialState == 1 && fbRewardState == 1 && fbNativeState == 1) {
                    finishSplash();
                    return;
                }
                handler.postDelayed(navigateRunnable, 2000);
            }
        };
    }

    private void finishSplash() {
        handler.removeCallbacks(navigateRunnable);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetLogger();
        onResumeHook();
        startAdWaitLoop();
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(navigateRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.postDelayed(navigateRunnable, 2000);
    }
}
