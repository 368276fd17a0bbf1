/*
 * Named static aliases for the module's R.layout ids; each holds whatever id the resource build
 * assigns.
 */
package com.quanotra.basemodule;

/**
 * Ids of the base module's layouts: the screen frame with its ad containers, the frame without a
 * middle container (layout variant 35), and the layout that LayoutFragment shows.
 */
public final class LayoutIds {
    public static final int layoutDefault = R.layout.base_layout_default;
    public static final int layoutAlternate = R.layout.base_layout_alternate;
    public static final int fragmentLayout = R.layout.base_fragment_layout;
}
