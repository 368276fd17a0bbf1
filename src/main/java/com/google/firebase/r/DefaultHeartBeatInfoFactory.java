/*
 * Stateless singleton factory that the component container calls to build HeartBeatInfo. The
 * private constructor leaves the INSTANCE field, handed out by getInstance, as the only object.
 */
package com.google.firebase.r;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

final class DefaultHeartBeatInfoFactory implements ComponentFactory<HeartBeatInfo> {
    public static ComponentFactory<HeartBeatInfo> getInstance() {
        return INSTANCE;
    }

    @Override
    public HeartBeatInfo create(ComponentContainer container) {
        // Stateless factory: every call builds a new DefaultHeartBeatInfo from the container's
        // Context and its set of HeartBeatConsumer.
        return new DefaultHeartBeatInfo(container.get(Context.class), container.setOf(HeartBeatConsumer.class));
    }

    private DefaultHeartBeatInfoFactory() {
    }

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final DefaultHeartBeatInfoFactory INSTANCE = new DefaultHeartBeatInfoFactory();
}
