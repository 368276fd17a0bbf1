/*
 * Holds a fixed resource id that AdMobAdsActivity reads as a boolean.
 */
package com.quanotra.basemodule;

public final class BoolResIds {
    public static final int resId;

    static {
        resId = 2131034116;
    }
}
