// Stand-in for the AdColony SDK full-screen ad listener class AdColonyInterstitialListener, written
// for this project: onRequestFilled(ad) when a request is filled, onRequestNotFilled(zone) when it
// is not, onClosed(ad) when a shown ad is finished. onClicked, onExpiring and onOpened are the
// other ad events the project overrides; this stand-in never raises them.
package com.adcolony.sdk;

public abstract class AdColonyInterstitialListener {

    public void onRequestFilled(AdColonyInterstitial ad) {
    }

    public void onRequestNotFilled(AdColonyZone zone) {
    }

    public void onClicked(AdColonyInterstitial ad) {
    }

    public void onExpiring(AdColonyInterstitial ad) {
    }

    public void onClosed(AdColonyInterstitial ad) {
    }

    public void onOpened(AdColonyInterstitial ad) {
    }
}
