/*
 * Provider that hands out the shared HeartBeatInfoStorage while holding only the context needed to
 * create it. Instances come only from of, since the constructor is private.
 */
package com.google.firebase.r;

import android.content.Context;

import com.google.firebase.inject.Provider;

final class HeartBeatInfoStorageProvider implements Provider<HeartBeatInfoStorage> {
    public static Provider<HeartBeatInfoStorage> of(Context applicationContext) {
        return new HeartBeatInfoStorageProvider(applicationContext);
    }

    @Override
    public HeartBeatInfoStorage get() {
        // Each get call invokes HeartBeatInfoStorage.getInstance again with the stored context;
        // this class caches nothing.
        return HeartBeatInfoStorage.getInstance(this.applicationContext);
    }

    private HeartBeatInfoStorageProvider(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    private final Context applicationContext;
}
