// Stand-in for the Audience Network SDK interface AdListener, written for this project.
package com.facebook.ads;

/**
 * Load callbacks. The click and impression callbacks, which the stand-in never reports, default
 * to doing nothing.
 */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    default void onAdClicked(Ad ad) {
    }

    default void onLoggingImpression(Ad ad) {
    }
}
