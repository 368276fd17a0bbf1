package com.google.firebase.r;

import android.content.Context;

import com.google.firebase.components.Dependency;
import com.google.firebase.components.Lazy;
import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class d_2 implements f {

    static {
        ThreadFactory backgroundThreadFactory2;
        // Named threads make the heartbeat work easy to identify in thread dumps.
        backgroundThreadFactory2 = runnable -> new Thread(runnable, "heartbeat-information-executor");
        a = backgroundThreadFactory2;
    }

    d_2(Context applicationContext, Set<e> consumers) {
        // Zero core threads and a maximum of one means at most one worker, which exits after 30
        // idle seconds. The unbounded queue makes extra tasks wait instead of being rejected.
        this(new Lazy(com.google.firebase.r.a_2.a(applicationContext)), consumers, new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue(), a));
    }

    public static com.google.firebase.components.Component<f> b() {
        // Component whose factory is the b_2 singleton, which builds a fresh d_2 each time.
        return com.google.firebase.components.Component.builder(f.class).add(Dependency.required(Context.class)).add(Dependency.setOf(e.class)).factory(b_2.b()).build();
    }

    d_2(Provider<g> storageProvider, Set<e> consumers, Executor backgroundExecutor) {
        this.b = storageProvider;
        this.c = consumers;
        this.d = backgroundExecutor;
    }

    @Override // com.google.firebase.r.f
    public f.a_2 a(String sdkName) {
        long now = System.currentTimeMillis();
        // Both checks run before any branch and share one timestamp, so turning them into a
        // short-circuit test would skip a call.
        boolean sendSdkHeartBeat = this.b.get().d(sdkName, now);
        boolean sendGlobalHeartBeat = this.b.get().c(now);
        // Priority: both flags give COMBINED, then GLOBAL alone, then SDK alone, otherwise NONE.
        if (sendSdkHeartBeat && sendGlobalHeartBeat) {
            return f.a_2.COMBINED;
        }
        if (sendGlobalHeartBeat) {
            return f.a_2.GLOBAL;
        }
        if (sendSdkHeartBeat) {
            return f.a_2.SDK;
        }
        return f.a_2.NONE;
    }

    private static final ThreadFactory a;
    private final Set<e> c;
    private final Executor d;
    private Provider<g> b;
}
