package com.quanotra.basemodule;

import android.content.Context;

import b.q.a_2;

import c.a.a.n;
import c.a.a.o;
import c.a.a.x.q;

public class BaseApplication extends b.q.b_2 {

    /**
     * Assigned in onCreate and null before that.
     */
    private static BaseApplication instance;
    private static com.quanotra.basemodule.admobads.AdmobAppOpenMgr appOpenManager;
    private o requestQueue;

    public static com.quanotra.basemodule.admobads.AdmobAppOpenMgr getAppOpenManager() {
        return appOpenManager;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public void submitRequest(n request, String tag) {
        request.O(tag);
        getRequestQueue().a(request);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        a_2.l(this);
    }

    /**
     * Always throws NullPointerException unless overridden.
     */
    public String getAppKey() {
        throw new NullPointerException();
    }

    /**
     * Created lazily on first use, then reused.
     */
    public o getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = q.a(getApplicationContext());
        }
        return requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        com.google.android.gms.ads.MobileAds.initialize(this, initializationStatus -> {
        });
        // MobileAds.initialize has been called by this point, but its completion is not awaited.
        appOpenManager = new com.quanotra.basemodule.admobads.AdmobAppOpenMgr(this);
    }
}
