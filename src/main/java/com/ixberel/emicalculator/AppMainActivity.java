/*
 * Base activity for the app's screens: it supplies the app name and ad unit ids from string
 * resources, sets the ad placement, and decides in onStart whether to show an app-open ad. A
 * preference flag keyed "APP_OPEN_" plus the local class name is cleared in onCreate, and
 * subclasses may set it before calling onStart. The restarted field, set in onRestart, suppresses
 * the flag-driven ad once the activity has been stopped and brought back.
 */
package com.ixberel.emicalculator;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.quanotra.basemodule.BaseApplication;
import com.quanotra.basemodule.activities.AdMobAdsActivity;
import com.quanotra.basemodule.activities.AdPlacement;
import com.quanotra.basemodule.admobads.AdmobAppOpenMgr;
import com.quanotra.basemodule.h.PrefsHelper;

public class AppMainActivity extends AdMobAdsActivity {

    /**
     * Set true in onRestart, which runs just before onStart, and never reset, so the flag-driven
     * ad path stays off for the rest of this instance's life.
     */
    private boolean restarted = false;

    @Override
    public String getAppName() {
        return getString(R.string.app_name);
    }

    @Override
    public String getAppId() {
        return getString(R.string.admob_banner_id);
    }

    @Override
    public String getAdsKey() {
        return getString(R.string.admob_interstitial);
    }


    @Override
    public void onCreate(Bundle pState) {
        // Assigned before super.onCreate so the placement is already set when the base class's
        // creation code runs.
        adPlacement = AdPlacement.ON_TOP;
        super.onCreate(pState);
        // Each creation clears the flag; it only turns true if a subclass (such as
        // EmiCalcMainActivity) sets it before super.onStart.
        PrefsHelper.setBoolean(this, "APP_OPEN_" +
                getLocalClassName(), false);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        restarted = true;
    }

    @Override
    protected void onStart() {
        super.onStart();

        AdmobAppOpenMgr appOpenManager = BaseApplication.getAppOpenManager();
        if (appOpenManager == null) return;

        String key = "APP_OPEN_" + getLocalClassName();

        // Coming back from the background takes precedence over the per-class flag.
        if (isInBackground()) {
            appOpenManager.showAdIfAvailable();
        } else if (PrefsHelper.getBoolean(this, key,
                false) && !restarted) {
            // Cleared before showing, so the ad is only considered again if the flag is set anew.
            PrefsHelper.setBoolean(this, key, false);
            appOpenManager.showAdEveryNth(2);
        }
    }

    @Override
    public void onDestinationChanged(@NonNull NavController pNavController, @NonNull NavDestination pDestination, @Nullable Bundle pArguments) {

    }
}
