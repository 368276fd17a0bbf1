package com.google.firebase.r;

/**
 * Marker type of the heartbeat consumers that d_2 is built with.
 */
public interface e {
}
