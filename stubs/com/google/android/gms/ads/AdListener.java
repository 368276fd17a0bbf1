// Stand-in for the Google Mobile Ads SDK class AdListener, written for this project. The short
// names are the ones the project overrides: o() loaded, k() closed, G() clicked (never raised here).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void G() {
    }

    public void k() {
    }

    public void o() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
