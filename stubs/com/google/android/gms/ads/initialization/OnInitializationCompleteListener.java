// Stand-in for the Google Mobile Ads SDK listener taken by MobileAds.initialize, written for this
// project (the callers pass a lambda).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
