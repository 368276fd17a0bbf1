/*
 * Named static aliases for the R.id values of the base layouts' top, bottom and middle containers.
 */
package com.quanotra.basemodule;

/**
 * Ids of the containers in the base layouts.
 */
public final class ViewIds {
    public static final int topAdContainerId = R.id.top_ad_container;
    public static final int bottomAdContainerId = R.id.bottom_ad_container;
    public static final int middleContainerId = R.id.middle_container;
}
