// Stand-in for the AdColony SDK entry class a_2, written for this project. i(...) configures (keeps
// the context the banner views are made with); l(...) asks for a banner, m(...) for a full-screen
// ad. Requests are answered on the main looper: filled for a non-empty zone id, not filled (with
// the zone) for an empty or null one, and a banner before i(...) is also not filled.
package com.adcolony.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class a_2 {

    private static Context context;

    private a_2() {
    }

    public static synchronized void i(Context ctx, f appOptions, String appId, String... zoneIds) {
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
    }

    public static void l(final String zoneId, final e listener, final c_2 size, b_2 options) {
        final Context ctx;
        synchronized (a_2.class) {
            ctx = context;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ctx == null || zoneId == null || zoneId.isEmpty()) {
                    listener.l(new o(zoneId));
                } else {
                    listener.k(new d_2(ctx, size));
                }
            }
        });
    }

    public static void m(final String zoneId, final k listener, b_2 options) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (zoneId == null || zoneId.isEmpty()) {
                    listener.j(new o(zoneId));
                } else {
                    listener.i(new j(listener));
                }
            }
        });
    }
}
