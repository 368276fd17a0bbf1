// Stand-in for the Audience Network SDK class AdSize, written for this project.
package com.facebook.ads;

/**
 * A banner size: the full width of the parent at a height in dp.
 */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(90);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
