// Stand-in for the Audience Network SDK interface InterstitialAdListener, written for this project.
package com.facebook.ads;

/**
 * Adds the show callbacks; displayed defaults to doing nothing.
 */
public interface InterstitialAdListener extends AdListener {
    /**
     * The SDK interface declares this method abstract, with no default.
     */
    default void onInterstitialDisplayed(Ad ad) {
    }

    void onInterstitialDismissed(Ad ad);
}
