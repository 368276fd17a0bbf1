// Stand-in for the Audience Network SDK: shared load state of its ad classes, written for this project.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Load state shared by InterstitialAd, RewardedVideoAd and NativeAd. No ad service is asked:
 * loads are answered by {@link #answerLoad}.
 */
abstract class StandInAd implements Ad {
    private final String placementId;
    private AdListener listener;
    private boolean loaded;
    private boolean destroyed;

    StandInAd(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Answers a load on the main looper: loaded for a non-empty placement id, an error otherwise.
     * Nothing is answered when there is no listener or the ad was destroyed in the meantime.
     */
    static void answerLoad(final Ad ad, final AdListener listener, final Runnable onLoaded) {
        // Every non-empty placement id loads here, while the SDK can also fail a load for no fill
        // or a network error.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null || ad.isAdInvalidated()) {
                return;
            }
            String placementId = ad.getPlacementId();
            if (placementId == null || placementId.isEmpty()) {
                listener.onError(ad, new AdError(AdError.INVALID_PLACEMENT_ERROR_CODE,
                        "Empty placement id"));
            } else {
                onLoaded.run();
                listener.onAdLoaded(ad);
            }
        });
    }

    void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = false;
        answerLoad(this, listener, () -> loaded = true);
    }

    public boolean isAdLoaded() {
        return loaded && !destroyed;
    }

    /**
     * Marks the loaded ad as used up, so it must be loaded again.
     */
    void consume() {
        loaded = false;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
