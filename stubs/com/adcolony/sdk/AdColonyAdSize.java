// Stand-in for the AdColony SDK banner size class AdColonyAdSize, written for this project: BANNER
// is the standard 320 x 50 dp banner.
package com.adcolony.sdk;

public class AdColonyAdSize {

    public static final AdColonyAdSize BANNER = new AdColonyAdSize(320, 50);

    final int width;
    final int height;

    private AdColonyAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
