/*
 * Manages one AdMob app-open ad for the process: the constructor registers for activity callbacks
 * and process lifecycle events, and the activity callbacks keep track of the activity most
 * recently started or resumed, which is then used to build requests and show the ad. loadAd
 * fetches an ad unless a fresh one is held, and showAdIfAvailable shows it or starts a load
 * instead. Dismissing the ad clears it and loads the next one. showAdEveryNth gates showing with a
 * per-activity counter kept in preferences. The showing flag is static, so all instances share it.
 */
package com.quanotra.basemodule.admobads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.quanotra.basemodule.BaseApplication;
import com.quanotra.basemodule.h.PrefsHelper;

import java.util.Date;

public class AdmobAppOpenMgr implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Holds the loaded ad until it is dismissed; null means none is cached, and its freshness is
     * judged from loadTime.
     */
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Wall-clock milliseconds at which appOpenAd was set; it only matters while appOpenAd is
     * non-null.
     */
    private long loadTime = 0;
    /**
     * Set when the ad's full-screen content appears and cleared on dismissal; it blocks a second
     * show while one is on screen.
     */
    private static boolean showingAd = false;
    private final BaseApplication application;
    /**
     * Null until the first activity starts and again after the tracked activity is destroyed;
     * requests and show both depend on it.
     */
    private Activity currentActivity;

    /**
     * Registering for every activity's callbacks keeps currentActivity current, and observing the
     * process lifecycle routes ON_START to onStart through the generated adapter.
     */
    public AdmobAppOpenMgr(BaseApplication myApplication) {
        application = myApplication;
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * The process start handler does nothing, so an ad appears only when showAdIfAvailable or
     * showAdEveryNth is called.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
    }

    /**
     * Request an ad
     */
    public void loadAd() {
        // Do not load ad if there is an unused ad.
        if (isAdAvailable()) {
            return;
        }

        // A new callback is made on each attempt; a failed load leaves appOpenAd unchanged, so the
        // next call tries again.
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd appOpenAd) {
                        AdmobAppOpenMgr.this.appOpenAd = appOpenAd;
                        AdmobAppOpenMgr.this.loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                };

        // With no app key nothing is requested, even though the callback was already created.
        if (application.getAppKey() == null) {
            Log.d(AdmobAppOpenMgr.class.getSimpleName(), "AdmobAppOpen Ad is null.");
            return;
        }

        if (currentActivity == null) {
            Log.d(AdmobAppOpenMgr.class.getSimpleName(), "Current activity is null.");
            return;
        }

        AdRequest request = AdRequestFactory.buildAdRequest(currentActivity);
        // The result arrives later in loadCallback, so isAdAvailable stays false until onAdLoaded
        // stores the ad and its time.
        AppOpenAd.load(
                application,
                application.getAppKey(),
                request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback);
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        // An ad counts as available for 4 hours after loading; an older one is treated as absent
        // and replaced by the next loadAd.
        return appOpenAd != null && wasLoadedWithin(4);
    }

    /**
     * Check if a ad was loaded within a certain number of hours.
     */
    private boolean wasLoadedWithin(long numHours) {
        // Example: an ad loaded at 1,000 ms and checked at 14,401,000 ms gives 14,400,000, equal
        // to 4 × 3,600,000, so the strict test fails and the ad is stale.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return dateDifference < (numMilliSecondsPerHour * numHours);
    }

    /**
     * Check if a ad is available and show it.
     */
    public void showAdIfAvailable() {
        // If the app open ad is already showing, do not show the ad again.
        if (showingAd || !isAdAvailable()) {
            // A load is started so a later call can show an ad; while an ad is on screen the held
            // one is still fresh, so loadAd returns at once.
            Log.d(AdmobAppOpenMgr.class.getSimpleName(), "Can not show ad.");
            this.loadAd();
            return;
        }

        Log.d(AdmobAppOpenMgr.class.getSimpleName(), "Will show ad.");
        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Set the reference to null so isAdAvailable() returns false.
                        AdmobAppOpenMgr.this.appOpenAd = null;
                        AdmobAppOpenMgr.showingAd = false;
                        loadAd();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        AdmobAppOpenMgr.showingAd = true;
                    }
                };
        // The callback is attached just before show, so dismissal clears the ad, resets the flag
        // and starts the next load; a failure to show leaves both unchanged.
        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        appOpenAd.show(currentActivity);
    }

    public void showAdEveryNth(int every) {
        if (currentActivity == null) {
            Log.d(AdmobAppOpenMgr.class.getSimpleName(), "Current activity is null.");
            return;
        }
        // The key joins this class name with the current activity's class name, so each screen
        // counts separately. Example: with every = 3, calls reading 0, 1, 2, 3 show on 0 and 3,
        // the first and the fourth.
        int count = PrefsHelper.getInt(currentActivity, AdmobAppOpenMgr.class.getSimpleName() + currentActivity.getClass().getSimpleName() + "APP_OPEN_ADS", 0);
        Log.d(AdmobAppOpenMgr.class.getSimpleName(), count + " : " + every);
        // A value below 1 returns before the counter is incremented, which also avoids a modulo by
        // zero.
        if (every < 1) return;
        PrefsHelper.putInt(currentActivity, AdmobAppOpenMgr.class.getSimpleName() + currentActivity.getClass().getSimpleName() + "APP_OPEN_ADS", count + 1);
        if (count % every == 0) {
            showAdIfAvailable();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both start and resume set the tracked activity, so whichever came most recently wins.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the tracked activity is let go; an older one destroyed later leaves the newer one.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

}
