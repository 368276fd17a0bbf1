// Stand-in for the Google Mobile Ads SDK class AdSize, written for this project: a banner size in
// dp, as made by getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, widthDp) for an
// adaptive banner.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * A banner of the given width in dp; the height is 15% of it, kept between 50 and 90 dp.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        // The context is ignored here; the SDK also sizes the banner by the device's screen.
        int height = Math.max(50, Math.min(90, Math.round(widthDp * 0.15f)));
        return new AdSize(widthDp, height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return width + "x" + height + "dp";
    }
}
