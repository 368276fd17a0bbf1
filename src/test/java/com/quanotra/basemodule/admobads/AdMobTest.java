/*
 * Checks how the ad-hosting screen places and gates AdMob ads under Robolectric. It covers the top
 * banner container and the test device list, an interstitial on every n-th refresh counted through
 * the progress dialogs shown for it, and the app-open manager across moves to and from the
 * background. It also checks the static banner and full-screen state fields on
 * StartAppAdsActivity. NoFillActivity's empty ids make requests fail, which drives those fields to
 * their failed value. top and loadingDialogs read results back from the view tree and from the
 * dialogs Robolectric has recorded.
 */
package com.quanotra.basemodule.admobads;

import static org.junit.Assert.*;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.*;
import com.ixberel.emicalculator.*;
import com.quanotra.basemodule.*;
import com.quanotra.basemodule.activities.StartAppAdsActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** AdMob banner, every-n-th interstitial, app-open ad, test devices; state gates. */
@RunWith(RobolectricTestRunner.class)
public class AdMobTest {
    /** The app's AdMob screen with empty ad unit ids: the stand-in answers "failed". */
    public static class NoFillActivity extends AppMainActivity {
        @Override public String getAppId() { return ""; }
        @Override public String getAdsKey() { return ""; }
    }

    @Before
    public void setUp() throws Exception {
        TestKit.reset();
    }

    @Test
    public void bannerOnTopAndTestDevices() {
        EmiCalcMainActivity a = TestKit.startMain();
        assertEquals(View.VISIBLE, top(a).getVisibility());
        assertTrue(top(a).getChildAt(0) instanceof AdView);
        // The expected list fixes both the ids and their order.
        assertEquals(Arrays.asList("D5ACD50D86605BFE64361E2BDCA99535", "95BFAC9D1A6C3F05DE900F5F586EAA11",
                        "f9acc85e-8c9e-4e89-a9fd-cdb1509f9d02", "B3EEABB8EE11C2BE770B684D95219ECB"),
                MobileAds.getRequestConfiguration().getTestDeviceIds());
    }

    @Test
    public void interstitialEveryNth() {
        EmiCalcMainActivity a = TestKit.startMain();
        // A count taken before the calls leaves out any dialog shown while the screen started.
        long before = loadingDialogs();
        for (int i = 0; i < 4; i++) {
            a.refreshAdsFor(3);
            TestKit.idle();
        }
        // With n = 3, two dialogs from four calls can only be calls 1 and 4, three apart, so the
        // first call already counts as a showing call.
        assertEquals(2, loadingDialogs() - before);
    }

    @Test
    public void appOpenAdOnReturnFromBackground() throws Exception {
        ActivityController<EmiCalcMainActivity> c = TestKit.start(EmiCalcMainActivity.class);
        AdmobAppOpenMgr mgr = BaseApplication.getAppOpenManager();
        assertTrue(mgr.isAdAvailable());
        Object ad = TestKit.field(AdmobAppOpenMgr.class, mgr, "appOpenAd");
        // A plain stop and restart is not a return from the background: the same ad object stays
        // loaded, so nothing was shown.
        c.pause().stop().restart().resume();
        TestKit.idle();
        assertSame(ad, TestKit.field(AdmobAppOpenMgr.class, mgr, "appOpenAd"));

        // Only after onMoveToBackground does the return below use the ad up and load another.
        c.pause().stop();
        c.get().onMoveToBackground(); // as the process lifecycle's ON_STOP (a JVM-wide singleton)
        c.restart().resume();
        TestKit.idle();
        assertNotSame(ad, TestKit.field(AdmobAppOpenMgr.class, mgr, "appOpenAd")); // shown, then the next one loaded
        assertTrue(mgr.isAdAvailable());

        // A newer screen starts, then the older one is destroyed: it stops observing the process,
        // and the manager keeps the newer screen to show on, every second call.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // The new screen adds an observer and destroying c must remove c's own, so the count ends
        // where it started.
        int observers = process.getObserverCount();
        TestKit.start(NoFillActivity.class);
        c.pause().stop().destroy();
        assertEquals(observers, process.getObserverCount());
        ad = TestKit.field(AdmobAppOpenMgr.class, mgr, "appOpenAd");
        // The first call with 2 swaps the ad (shown, then replaced); the second leaves the same
        // object, so calls alternate.
        mgr.showAdEveryNth(2);
        TestKit.idle();
        Object next = TestKit.field(AdmobAppOpenMgr.class, mgr, "appOpenAd");
        assertNotSame(ad, next);
        mgr.showAdEveryNth(2);
        TestKit.idle();
        assertSame(next, TestKit.field(AdmobAppOpenMgr.class, mgr, "appOpenAd"));
    }

    /** A listed advertising id marks the device as a debug device. */
    @Test
    public void listedAdvertisingIdIsDebugDevice() throws Exception {
        // This advertising id is expected to map to the second entry of the list checked in
        // bannerOnTopAndTestDevices, which then comes first.
        TestKit.useAdvertisingId(RuntimeEnvironment.getApplication(), "bd4e013c-935e-4d40-950a-c30a8917d9cf");
        TestKit.startMain();
        assertEquals("95BFAC9D1A6C3F05DE900F5F586EAA11", MobileAds.getRequestConfiguration().getTestDeviceIds().get(0));
    }

    /** Blocked (3): no banner. Failed: state 2, nothing placed, until a resume. */
    @Test
    public void bannerStateGates() {
        // These state fields are static, so a value set here holds for every screen until it is
        // changed.
        StartAppAdsActivity.bannerAdState = 3;
        assertEquals(0, top(TestKit.startMain()).getChildCount());

        // -1 lets a request go out; with empty ids it fails and leaves the state at 2.
        StartAppAdsActivity.bannerAdState = -1;
        ActivityController<NoFillActivity> c = TestKit.start(NoFillActivity.class);
        c.get().loadAds();
        TestKit.idle();
        assertEquals(2, StartAppAdsActivity.bannerAdState);
        // While the state is 2, another initBannerAds places nothing.
        c.get().initBannerAds();
        TestKit.idle();
        assertEquals(0, top(c.get()).getChildCount());
        // Pause then resume puts the state back to -1, so a new request may follow.
        c.pause().resume();
        assertEquals(-1, StartAppAdsActivity.bannerAdState);
    }

    /** A failed interstitial blocks requests until a pause; none in the background. */
    @Test
    public void interstitialStateGates() {
        ActivityController<NoFillActivity> c = TestKit.start(NoFillActivity.class);
        long before = loadingDialogs();
        // The first refresh with n = 1 shows one dialog and fails to state 2; the next adds none.
        c.get().refreshAdsFor(1);
        TestKit.idle();
        assertEquals(2, StartAppAdsActivity.fullScreenAdState);
        c.get().refreshAdsFor(1);
        assertEquals(1, loadingDialogs() - before);
        c.pause().resume();
        // After pause and resume the block is gone: this refresh brings the total to 2.
        c.get().refreshAdsFor(1);
        assertEquals(2, loadingDialogs() - before);
        // Even with the state cleared, being in the background keeps the total at 2.
        StartAppAdsActivity.fullScreenAdState = -1;
        c.get().onMoveToBackground();
        c.get().refreshAdsFor(1);
        assertEquals(2, loadingDialogs() - before);
    }

    private static FrameLayout top(StartAppAdsActivity a) {
        // Both banner tests rely on the container under this id being a FrameLayout.
        return (FrameLayout) a.findViewCompat(ViewIds.topAdContainerId);
    }

    private static long loadingDialogs() {
        // Counts every ProgressDialog recorded as shown; callers subtract a count taken earlier.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).count();
    }
}
