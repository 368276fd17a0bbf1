// Stand-in for the AdColony SDK banner listener class AdColonyAdViewListener, written for this
// project: onRequestFilled(view) when a banner request is filled, onRequestNotFilled(zone) when it
// is not.
package com.adcolony.sdk;

public abstract class AdColonyAdViewListener {

    public void onRequestFilled(AdColonyAdView ad) {
    }

    public void onRequestNotFilled(AdColonyZone zone) {
    }
}
