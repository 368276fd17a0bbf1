// Stand-in for the Google Mobile Ads SDK class FullScreenContentCallback, written for this
// project. The short names are the ones the project overrides: d() shown, a() dismissed.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void a() {
    }

    public void d() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
