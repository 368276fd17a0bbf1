// Stand-in for the Audience Network SDK interface Ad, written for this project.
package com.facebook.ads;

/**
 * An ad of any format.
 */
public interface Ad {
    String getPlacementId();

    /**
     * True once the ad is destroyed; a destroyed ad answers no further callbacks.
     */
    boolean isAdInvalidated();

    void destroy();
}
