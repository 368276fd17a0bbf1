/*
 * Reads ad-related flags from PrefsHelper's preferences file. Both flags default to false, so a
 * fresh install may show ads.
 */
package com.quanotra.basemodule.h;

import android.content.Context;

/**
 * Whether ads and the rate prompt may be shown. Ad-free is a purchase, kept under KEY_AD_FREE;
 * nothing in the app grants it.
 */
public class AdEligibility {
    private static final String KEY_AD_FREE = "KEY_AD_FREE";
    private static final String KEY_STORE_OPENED = "KEY_STORE_OPENED";

    public static boolean isAdFree(Context context) {
        return PrefsHelper.getBoolean(context, KEY_AD_FREE, false);
    }

    /**
     * False once the user has been sent to the store.
     */
    public static boolean canShowAd(Context context) {
        return !isAdFree(context) && !PrefsHelper.getBoolean(context, KEY_STORE_OPENED, false);
    }

    /**
     * Passing false clears the flag, and canShowAd returns true again unless ad-free is set.
     */
    public static void setStoreOpened(Context context, boolean opened) {
        PrefsHelper.setBoolean(context, KEY_STORE_OPENED, opened);
    }
}
