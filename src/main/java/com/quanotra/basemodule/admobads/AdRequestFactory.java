/*
 * Builds the ad request shared by the banner, interstitial and app-open loaders, attaching a
 * Facebook mediation extras bundle with native banner turned on so the mediated adapter receives
 * that setting.
 */
package com.quanotra.basemodule.admobads;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.ads.mediation.facebook.FacebookExtras;
import com.google.android.gms.ads.AdRequest;

public class AdRequestFactory {
    public static AdRequest buildAdRequest(Context context) {
        // The extras are rebuilt on each call, so every request carries its own bundle.
        FacebookExtras facebookExtras =
                new FacebookExtras().setNativeBanner(true);
        Bundle bundle = facebookExtras.build();
        return new AdRequest.Builder()
                .addNetworkExtrasBundle(FacebookAdapter.class, bundle)
                // Now you can build the ad request.
                .build();
    }
}
