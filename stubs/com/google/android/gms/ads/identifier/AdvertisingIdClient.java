// Stand-in for the Google Mobile Ads SDK class AdvertisingIdClient, written for this project: the
// id is a random UUID made once per install and kept in the SharedPreferences file
// "stub_advertising_id" under the key "advertising_id" (a test may overwrite it there).
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class AdvertisingIdClient {

    public static final String PREFS_NAME = "stub_advertising_id";
    public static final String PREF_KEY = "advertising_id";

    private AdvertisingIdClient() {
    }

    /**
     * Allowed on the main thread here; the SDK throws IllegalStateException there and can fail
     * with IOException.
     */
    public static synchronized Info getAdvertisingIdInfo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(PREF_KEY, null);
        if (id == null || id.isEmpty()) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(PREF_KEY, id).commit();
        }
        return new Info(id);
    }

    public static final class Info {
        private final String id;

        private Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
