package com.google.firebase.r;

/**
 * Marker type of the heartbeat consumers that DefaultHeartBeatInfo is built with.
 */
public interface HeartBeatConsumer {
}
