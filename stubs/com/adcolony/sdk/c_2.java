// Stand-in for the AdColony SDK banner size class c_2, written for this project: b is the standard
// 320 x 50 dp banner.
package com.adcolony.sdk;

public class c_2 {

    public static final c_2 b = new c_2(320, 50);

    final int width;
    final int height;

    private c_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
