/*
 * Drives the Audience Network and splash base activities through small subclasses that supply keys
 * and placement. Tests start each activity with TestKit, advance the main looper's clock with
 * idleFor, and read the outcome from the latest ProgressDialog, the bottom ad container, the log
 * cache and isFinishing. setUp clears static state left by earlier tests and restores the splash
 * placement, because Splash.placement is shared by every splash instance.
 */
package com.quanotra.basemodule;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.os.*;
import android.view.View;
import android.widget.FrameLayout;

import androidx.navigation.*;

import com.facebook.ads.*;
import com.quanotra.basemodule.activities.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.*;

/** The Audience Network base activity and its managers, and the splash wait loop. */
@RunWith(RobolectricTestRunner.class)
public class AudienceNetworkTest {
    public static class FbActivity extends FacebookAdsActivity {
        @Override public void onCreate(Bundle state) {
            // Set before super.onCreate so the value is already in place when the base class's
            // creation runs.
            adPlacement = AdPlacement.ON_BOTTOM;
            super.onCreate(state);
        }
        @Override public String getAdsKey() { return "fb-interstitial"; }
        @Override public String getAppId() { return "fb-banner"; }
        @Override public String getAppName() { return "Fb"; }
        @Override public void onDestinationChanged(NavController n, NavDestination d, Bundle b) { }
    }

    public static class Splash extends SplashScreenActivity {
        /**
         * Static so the test can set it before Robolectric creates the instance; both the ads key
         * and the app id return it.
         */
        static String placement;
        @Override public String getAdsKey() { return placement; }
        @Override public String getAppId() { return placement; }
        @Override public String getAppName() { return "Splash"; }
        @Override public void onDestinationChanged(NavController n, NavDestination d, Bundle b) { }
    }

    public static class ResumeAdSplash extends Splash {
        @Override public void onCreate(Bundle state) {
            // Both fields are set before super.onCreate; with adType 2 the test expects an ad on
            // the first resume and then on every second opening.
            showAdOnResume = true;
            adType = 2;
            super.onCreate(state);
        }
    }

    @Before
    public void setUp() throws Exception {
        TestKit.reset();
        Splash.placement = "fb-placement";
    }

    @Test
    public void audienceNetworkAds() throws Exception {
        FbActivity a = TestKit.start(FbActivity.class).get();
        assertTrue(TestKit.logs().contains("D FBAudienceNetwork: Audience Network stand-in initialised."));
        assertTrue(AdSettings.getTestDevices().contains("f382a99d-5994-47d5-8ca2-94a9343d7312"));
        a.resetLogger();
        a.onResumeHook();
        TestKit.idle();
        FrameLayout bottom = (FrameLayout) a.findViewCompat(ViewIds.bottomAdContainerId);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertTrue(bottom.getChildAt(0) instanceof AdView);

        // The loading dialog must be open straight after the request and closed within two seconds
        // of looper time.
        a.refreshAdsFor(1);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog && loading.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(loading.isShowing());
        assertEquals(2, TestKit.logs().stream().filter(l -> l.endsWith("Interstitial loaded.")).count()); // and reloaded
    }

    /** The first resume's ad waits for its load; later openings show it on every 2nd only. */
    @Test
    public void interstitialOnFirstResumeThenEveryNth() throws Exception {
        List<Boolean> shown = new ArrayList<>();
        // Each opening is a fresh activity that is torn down afterwards, so only state kept
        // outside the instance links the three openings.
        for (int opening = 0; opening < 3; opening++) {
            ActivityController<ResumeAdSplash> c = TestKit.start(ResumeAdSplash.class);
            Dialog loading = ShadowDialog.getLatestDialog();
            shown.add(loading instanceof ProgressDialog && loading.isShowing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            c.pause().stop().destroy();
        }
        assertEquals(Arrays.asList(true, false, true), shown);
        // Five is one load per opening plus one reload for each of the two ads that were shown.
        assertEquals(5, TestKit.logs().stream().filter(l -> l.endsWith("Interstitial loaded.")).count()); // shown ads reloaded
    }

    @Test
    public void splashLeavesOnceAdsLoaded() {
        Splash s = TestKit.start(Splash.class).get();
        assertFalse(s.isFinishing());
        // Two seconds of looper time is enough for the ads to load and the splash to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(s.isFinishing());
    }

    /** Without ads: back is ignored; it gives up on the sixth run, 12 s after resume. */
    @Test
    public void splashGivesUpWithoutAds() {
        // An empty placement means no ads load, so the splash can only leave by giving up.
        Splash.placement = "";
        Splash s = TestKit.start(Splash.class).get();
        s.onBackPressed();
        // At 11 s the splash must still be open; the next second reaches the 12 s point, the sixth
        // run at 2 s spacing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertFalse(s.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(s.isFinishing());
    }
}
