/*
 * Decides which heartbeat kind an SDK should report right now: it asks the shared storage whether
 * a per-SDK and a global heartbeat are due, then maps the two answers to a HeartBeat value.
 * component() registers the class with Context and the HeartBeatConsumer set as dependencies.
 * DefaultHeartBeatInfoFactory passes those into the Context constructor, which wraps
 * HeartBeatInfoStorageProvider in a Lazy, builds the background executor and delegates to the full
 * constructor. Storage is reached through the provider on every call, so all instances work on
 * HeartBeatInfoStorage's single instance.
 */
package com.google.firebase.r;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Lazy;
import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DefaultHeartBeatInfo implements HeartBeatInfo {

    DefaultHeartBeatInfo(Context applicationContext, Set<HeartBeatConsumer> consumers) {
        // Zero core threads and a maximum of one means at most one worker, which exits after 30
        // idle seconds. The unbounded queue makes extra tasks wait instead of being rejected.
        this(new Lazy<>(HeartBeatInfoStorageProvider.of(applicationContext)), consumers, new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), THREAD_FACTORY));
    }

    public static Component<HeartBeatInfo> component() {
        // Component whose factory is the DefaultHeartBeatInfoFactory singleton, which builds a
        // fresh DefaultHeartBeatInfo each time.
        return Component.builder(HeartBeatInfo.class).add(Dependency.required(Context.class)).add(Dependency.setOf(HeartBeatConsumer.class)).factory(DefaultHeartBeatInfoFactory.getInstance()).build();
    }

    /**
     * Takes the storage provider and executor ready-made instead of building them from a Context.
     */
    DefaultHeartBeatInfo(Provider<HeartBeatInfoStorage> storageProvider, Set<HeartBeatConsumer> consumers, Executor backgroundExecutor) {
        this.storageProvider = storageProvider;
        this.consumers = consumers;
        this.backgroundExecutor = backgroundExecutor;
    }

    /**
     * Each due answer is also recorded by the storage, so asking consumes the heartbeat. On a
     * fresh store, the first call for "a" returns COMBINED. A second call the same day for "b"
     * returns SDK, since only b's per-SDK entry is new. A third for "a" returns NONE.
     */
    @Override
    public HeartBeat getHeartBeatCode(String sdkName) {
        long now = System.currentTimeMillis();
        // Both checks run before any branch and share one timestamp, so turning them into a
        // short-circuit test would skip a call.
        boolean sendSdkHeartBeat = this.storageProvider.get().shouldSendSdkHeartBeat(sdkName, now);
        boolean sendGlobalHeartBeat = this.storageProvider.get().shouldSendGlobalHeartBeat(now);
        // Priority: both flags give COMBINED, then GLOBAL alone, then SDK alone, otherwise NONE.
        if (sendSdkHeartBeat && sendGlobalHeartBeat) {
            return HeartBeat.COMBINED;
        }
        if (sendGlobalHeartBeat) {
            return HeartBeat.GLOBAL;
        }
        if (sendSdkHeartBeat) {
            return HeartBeat.SDK;
        }
        return HeartBeat.NONE;
    }

    // Named threads make the heartbeat work easy to identify in thread dumps.
    private static final ThreadFactory THREAD_FACTORY = runnable -> new Thread(runnable, "heartbeat-information-executor");
    private final Set<HeartBeatConsumer> consumers;
    private final Executor backgroundExecutor;
    private Provider<HeartBeatInfoStorage> storageProvider;
}
