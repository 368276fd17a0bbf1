/*
 * Application base that installs MultiDex, initializes the Mobile Ads SDK, and keeps static
 * handles to itself and to an app-open ad manager. Both statics are set in onCreate, so
 * getInstance and getAppOpenManager return null before it runs. Network requests share one Volley
 * queue, which is created on first use.
 */
package com.quanotra.basemodule;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.MobileAds;
import com.quanotra.basemodule.admobads.AdmobAppOpenMgr;

public class BaseApplication extends MultiDexApplication {

    private static BaseApplication instance;
    private static AdmobAppOpenMgr appOpenManager;
    private RequestQueue requestQueue;

    public static AdmobAppOpenMgr getAppOpenManager() {
        return appOpenManager;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public void submitRequest(Request request, String tag) {
        // The tag lets requests on the shared queue be cancelled as a group later.
        request.setTag(tag);
        getRequestQueue().add(request);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public String getAppKey() {
        // Throws on every call unless a subclass overrides it.
        throw new NullPointerException();
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MobileAds.initialize(this, initializationStatus -> {
        });
        appOpenManager = new AdmobAppOpenMgr(this);
    }
}
