// Shared part of the Google Mobile Ads stand-ins AppOpenAd and InterstitialAd, written for this
// project: load answers on the main looper (loaded for a non-empty ad unit id, failed with code 1
// otherwise); show posts the content callback's onAdShowedFullScreenContent() and then
// onAdDismissedFullScreenContent(). Nothing is displayed.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public abstract class StandInFullScreenAd {

    private FullScreenContentCallback fullScreenContentCallback;

    protected static void answerLoad(String adUnitId, Runnable loaded, Consumer<LoadAdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                failed.accept(new LoadAdError(1, "Invalid request: empty ad unit id"));
            } else {
                loaded.run();
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /**
     * Can be shown any number of times here; the SDK reports a second show through
     * onAdFailedToShowFullScreenContent.
     */
    public void show(Activity activity) {
        final FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(callback::onAdShowedFullScreenContent);
        handler.post(callback::onAdDismissedFullScreenContent);
    }
}
