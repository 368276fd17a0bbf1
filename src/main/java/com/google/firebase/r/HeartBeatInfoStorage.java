/*
 * Process-wide timestamp store in a private preferences file, reached by DefaultHeartBeatInfo
 * through HeartBeatInfoStorageProvider.
 */
package com.google.firebase.r;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Heartbeat storage: the time of the last heartbeat, global and per SDK, kept in shared
 * preferences. A heartbeat is due once a day has passed since the last one, and answering "due"
 * records the new time.
 */
class HeartBeatInfoStorage {
    private static final long ONE_DAY_MS = 24L * 60 * 60 * 1000;
    private static final String GLOBAL_KEY = "fire-global";
    private static HeartBeatInfoStorage instance;

    private final SharedPreferences prefs;

    private HeartBeatInfoStorage(Context context) {
        prefs = context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's context is used; later calls get the same instance whatever context
     * they pass.
     */
    static synchronized HeartBeatInfoStorage getInstance(Context context) {
        if (instance == null) {
            instance = new HeartBeatInfoStorage(context);
        }
        return instance;
    }

    /**
     * Synchronized so that the check and the write in due run together: two threads cannot both be
     * told a heartbeat is due for the same key.
     */
    synchronized boolean shouldSendGlobalHeartBeat(long time) {
        return due(GLOBAL_KEY, time);
    }

    synchronized boolean shouldSendSdkHeartBeat(String sdkName, long time) {
        return due(sdkName, time);
    }

    /**
     * With a stored time of 1000, a time of 1000 + ONE_DAY_MS - 1 gives false and a time of 1000 +
     * ONE_DAY_MS gives true and stores the new time. A key never stored is always due. A time
     * earlier than the stored one gives a negative difference and so false.
     */
    private boolean due(String key, long time) {
        if (prefs.contains(key) && time - prefs.getLong(key, -1) < ONE_DAY_MS) {
            return false;
        }
        // apply updates the in-memory values at once and writes to disk later, so the next check
        // already sees the new time.
        prefs.edit().putLong(key, time).apply();
        return true;
    }
}
