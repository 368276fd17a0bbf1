// Stand-in for the Google Mobile Ads Facebook mediation adapter class FacebookExtras, written for
// this project: builds the extras bundle ("native_banner" flag).
package com.google.ads.mediation.facebook;

import android.os.Bundle;

public class FacebookExtras {

    public static final String NATIVE_BANNER = "native_banner";

    private boolean nativeBanner;

    public FacebookExtras setNativeBanner(boolean nativeBanner) {
        this.nativeBanner = nativeBanner;
        return this;
    }

    public Bundle build() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(NATIVE_BANNER, nativeBanner);
        return bundle;
    }
}
