/*
 * Holds a single fixed style resource id as a static constant.
 */
package com.quanotra.basemodule;

public final class StyleResIds {
    public static final int resId;

    static {
        resId = 2131820794;
    }
}
