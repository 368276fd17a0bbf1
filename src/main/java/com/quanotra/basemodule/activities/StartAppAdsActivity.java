/*
 * Frames every screen in a fixed layout with top and bottom ad containers around a middle
 * container, and routes setContentView and findViewById into that middle container. onCreate picks
 * the layout from layoutVariant, looks up the containers, registers with the process lifecycle to
 * track foreground and background, installs a crash handler, and makes the container named by
 * adPlacement visible. addAd moves a view into the chosen container after emptying it. Public
 * static fields hold ad states shared across the whole process, and pause and resume call AppUtils
 * to sync or resume ads.
 */
package com.quanotra.basemodule.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.navigation.Navigation;
import androidx.navigation.NavController;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.quanotra.basemodule.LayoutIds;
import com.quanotra.basemodule.ViewIds;
import com.quanotra.basemodule.forceclose.CrashHandler;
import com.quanotra.basemodule.m.AppUtils;

public abstract class StartAppAdsActivity extends LocationPermissionActivity
        implements LifecycleObserver, NavController.OnDestinationChangedListener {
    public static String pendingMessage;


    /**
     * These states all start at -1 and, being public and static, are shared by every instance and
     * any class that reads them.
     */
    public static int bannerSlotState = -1;
    public static int intSlotH = -1;
    public static int intSlotI = -1;
    public static int fullScreenSlotState = -1;
    public static int intSlotK = -1;
    public static int fbBannerState = -1;
    public static int fbInterstitialState = -1;
    public static int fbRewardState = -1;
    public static int fbNativeState = -1;
    public static int intSlotP = -1;
    public static int intSlotQ = -1;
    public static int intSlotR = -1;

    /**
     * Shared ad states read by the banner and full-screen managers: -1 lets a request through,
     * 0, 2 (failed) and 3 (blocked) hold it back.
     */
    public static int bannerAdState = -1;
    public static int bannerReloadState = -1;
    public static int fullScreenAdState = -1;
    /**
     * StartApp ad modes; 2 means enabled (AppUtils.isStartAppBannerAdsEnabled).
     */
    public static int bannerAdsMode = -1;
    public static int interstitialAdsMode = -1;
    /**
     * When set, hideAds on back shows a full-screen ad every showAdLimit-th time.
     */
    public static boolean adForBackButton;
    public static int showAdLimit = 3;

    public int layoutMode = 1;
    protected int adType = 1;
    public boolean unusedFlagT;
    public boolean unusedFlagX;
    protected boolean inBackground;
    protected boolean resumedOnce;
    public String titleText = "";
    /**
     * A subclass sets this before onCreate; the value 35 selects the alternate layout and leaves
     * middleContainer null.
     */
    protected int layoutVariant = -1;
    public AdPlacement adPlacement = AdPlacement.NONE;
    protected AppBarConfiguration appBarConfig;
    protected ActionBarDrawerToggle drawerToggle;

    protected FrameLayout topAdContainer;
    protected FrameLayout bottomAdContainer;
    protected FrameLayout middleContainer;
    private Fragment currentFragment;
    public boolean showAdOnResume;

    /**
     * Returns null for a null view (which is logged) or a null container. Otherwise it empties the
     * container and detaches the view from its current parent, since Android throws when adding a
     * view that already has one. It then adds the view and returns it.
     */
    private View attachView(
            final ViewGroup adContainer,
            View view,
            AdPlacement ad_Placement,
            boolean forceRemove) {
        if(view==null) {
            AppUtils.logMessage(this, false, "AddingOnTop", "Adding on top view is null.");
            return null;
        }
        if(adContainer==null) {
            return null;
        }
        adContainer.removeAllViews();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        adContainer.addView(view);
        // runOnUiThread redraws at once when already on the main thread and posts the redraw there
        // otherwise.
        runOnUiThread(() -> {
            adContainer.postInvalidate();
            adContainer.requestLayout();
        });
        return view;
    }

    protected View addBottomAd(View view1, boolean forceRemove) {
        return attachView(bottomAdContainer, view1, AdPlacement.ON_BOTTOM, forceRemove);
    }

    protected View addTopAd(View view1, boolean forceRemove) {
        return attachView(topAdContainer, view1, AdPlacement.ON_TOP, forceRemove);
    }

    /**
     * NONE or null adds nothing.
     */
    public void addAd(final View view, AdPlacement adPlacement, boolean forceRemove) {
        if (adPlacement == AdPlacement.ON_TOP) {
            addTopAd(view, forceRemove);
        } else if (adPlacement == AdPlacement.ON_BOTTOM) {
            addBottomAd(view, forceRemove);
        }
    }

    public void bindViews() {}

    /**
     * Creates the full-screen ad helper of the ad network; none here.
     */
    public void onResumeHook() {
    }

    public void onActivityFinished() {
    }

    public abstract String getAdsKey();

    public boolean isInBackground() {
        return inBackground;
    }

    /**
     * Inflates with middleContainer as the parent for layout params but without attaching, and
     * loadLayout attaches it. Any failure, such as an unknown layout id, is logged rather than
     * thrown.
     */
    public void inflateLayout(int layoutId) {
        try {
            View inflatedView = getLayoutInflater().inflate(layoutId, middleContainer, false);
            loadLayout(inflatedView);
        } catch (Exception exp) {
            AppUtils.logMessage(this, true, "Error: adding on middle",
                    "Layout not find with layoutId, please check.");
        }
    }

    public abstract String getAppId();

    public abstract String getAppName();

    /**
     * adType is not consulted; refreshing and hiding both make the same syncAds call.
     */
    public void refreshAdsFor(int adType) {
        AppUtils.syncAds();
    }

    public void hideAds() {
        AppUtils.syncAds();
    }

    /**
     * Once middleContainer exists, only it is searched, so views in the ad containers or elsewhere
     * in the window need findViewCompat. Before onCreate sets it, or with layoutVariant 35, the
     * whole window is searched.
     */
    @Override
    public <T extends View> T findViewById(int id) {
        if(middleContainer==null) {
            return super.findViewById(id);
        }
        return middleContainer.findViewById(id);
    }

    public View findViewCompat(int id) {
        return super.findViewById(id);
    }

    @Override
    public void finish() {
        super.finish();
        onActivityFinished();
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, ViewIds.middleContainerId);
        return NavigationUI.navigateUp(navController, appBarConfig) ||
                super.onSupportNavigateUp();
    }

    /**
     * Without a middle container the view is dropped with no error. Otherwise any tracked fragment
     * is removed first, then the old views, so only newView remains.
     */
    public void loadLayout(View newView) {
        if(middleContainer==null) {
            return;
        }
        if(currentFragment!=null) {
            getSupportFragmentManager().beginTransaction().remove(currentFragment).commit();
        }
        middleContainer.removeAllViews();
        middleContainer.addView(newView);
        middleContainer.postInvalidate();
    }

    @Override
    public void onBackPressed() {
        // Only calls through, so MainActivity's super.onBackPressed reaches the platform back
        // handling without looping into its own override.
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(drawerToggle!=null) {
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The super calls bypass this class's overrides. Those would route into middleContainer,
        // which is still null here, so the frame layout would never be set.
        int layoutId = (layoutVariant==35) ? LayoutIds.layoutAlternate : LayoutIds.layoutDefault;
        super.setContentView(layoutId);
        topAdContainer = super.findViewById(ViewIds.topAdContainerId);
        bottomAdContainer = super.findViewById(ViewIds.bottomAdContainerId);
        if(layoutVariant!=35) {
            middleContainer = super.findViewById(ViewIds.middleContainerId);
        }
        // A failure to register is swallowed; inBackground then stays false, since no lifecycle
        // events arrive.
        try {
            Lifecycle lifecycle = ProcessLifecycleOwner.get().getLifecycle();
            lifecycle.addObserver(this);
        } catch (Exception exp) {
        }
        // Replaces the process-wide default handler on every create; the handler keeps only this
        // activity's name and the application context.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        // Only the container matching adPlacement is made visible; NONE leaves both as the layout
        // defines them.
        if (adPlacement == AdPlacement.ON_BOTTOM) {
            bottomAdContainer.setVisibility(View.VISIBLE);
        } else if(adPlacement == AdPlacement.ON_TOP) {
            topAdContainer.setVisibility(View.VISIBLE);
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        inBackground = true;
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        inBackground = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppUtils.syncAds();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if(drawerToggle!=null) {
            drawerToggle.syncState();
        }
    }

    @Override
    protected void onDestroy() {
        // The process lifecycle outlives this screen, so the observer added in onCreate goes here.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set just above, so resumeAds runs on every resume, the first one included.
        if (!resumedOnce) {
            resumedOnce = true;
        }
        if (resumedOnce) {
            AppUtils.resumeAds();
        }
    }

    public void resetLogger() {
        AppUtils.resetAds();
    }

    /**
     * Both setContentView forms fill only the middle container, so a subclass's layout sits inside
     * the ad frame.
     */
    @Override
    public void setContentView(View view) {
        loadLayout(view);
    }

    @Override
    public void setContentView(int layoutId) {
        inflateLayout(layoutId);
    }
}
