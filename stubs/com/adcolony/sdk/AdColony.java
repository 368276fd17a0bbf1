// Stand-in for the AdColony SDK entry class AdColony, written for this project. configure(...)
// keeps the context the banner views are made with; requestAdView(...) asks for a banner,
// requestInterstitial(...) for a full-screen ad. Requests are answered on the main looper: filled
// for a non-empty zone id, not filled (with the zone) for an empty or null one, and a banner before
// configure(...) is also not filled.
package com.adcolony.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdColony {

    private static Context context;

    private AdColony() {
    }

    /**
     * appOptions, appId and zoneIds are ignored here, while the AdColony SDK uses the app id and
     * zone ids to set itself up.
     */
    public static synchronized void configure(Context ctx, AdColonyAppOptions appOptions, String appId, String... zoneIds) {
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
    }

    public static void requestAdView(final String zoneId, final AdColonyAdViewListener listener, final AdColonyAdSize size, AdColonyAdOptions options) {
        final Context ctx;
        synchronized (AdColony.class) {
            ctx = context;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ctx == null || zoneId == null || zoneId.isEmpty()) {
                    listener.onRequestNotFilled(new AdColonyZone(zoneId));
                } else {
                    listener.onRequestFilled(new AdColonyAdView(ctx, size));
                }
            }
        });
    }

    public static void requestInterstitial(final String zoneId, final AdColonyInterstitialListener listener, AdColonyAdOptions options) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (zoneId == null || zoneId.isEmpty()) {
                    listener.onRequestNotFilled(new AdColonyZone(zoneId));
                } else {
                    listener.onRequestFilled(new AdColonyInterstitial(listener));
                }
            }
        });
    }
}
