/*
 * Drives AdColonyAdsActivity through a subclass that supplies zone ids and a bottom placement.
 * Tests check the banner view in the bottom container and use the loading ProgressDialog as the
 * sign that a full-screen ad was shown. setUp clears the shared static ad and request as well as
 * TestKit's state, so each test begins with nothing loaded.
 */
package com.quanotra.basemodule.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.os.*;
import android.view.View;
import android.widget.FrameLayout;

import androidx.navigation.*;

import com.adcolony.sdk.AdColonyAdView;
import com.quanotra.basemodule.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.*;

/** The AdColony base activity places its banner and loads a full-screen ad. */
@RunWith(RobolectricTestRunner.class)
public class AdColonyTest {
    public static class ColonyActivity extends AdColonyAdsActivity {
        @Override public void onCreate(Bundle state) {
            // Set before super.onCreate so it is already in place when the base class's creation
            // runs.
            adPlacement = AdPlacement.ON_BOTTOM;
            super.onCreate(state);
        }
        @Override protected String getAdZoneId() { return "colony-app"; }
        @Override protected String getFullScreenZoneId() { return "colony-fullscreen"; }
        @Override protected String getBannerZoneId() { return "colony-banner"; }
        @Override public String getAdsKey() { return "colony-fullscreen"; }
        @Override public String getAppId() { return "colony-app"; }
        @Override public String getAppName() { return "Colony"; }
        @Override public void onDestinationChanged(NavController n, NavDestination d, Bundle b) { }
    }

    @Before
    public void setUp() throws Exception {
        TestKit.reset();
        // These statics outlive the activity and are not covered by TestKit.reset, so a previous
        // test's loaded ad would otherwise carry over.
        TestKit.setStatic(AdColonyAdsActivity.class, "fullScreenAd", null);
        TestKit.setStatic(AdColonyAdsActivity.class, "adRequest", null);
    }

    @Test
    public void bannerPlacedAndFullScreenLoaded() throws Exception {
        ColonyActivity a = TestKit.start(ColonyActivity.class).get();
        FrameLayout bottom = (FrameLayout) a.findViewCompat(ViewIds.bottomAdContainerId);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertTrue(bottom.getChildAt(0) instanceof AdColonyAdView);

        a.refreshAdsFor(0); // the loading dialog only comes for a loaded ad
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog && loading.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(loading.isShowing());
    }

    /** With adType 3 the loaded ad shows on requests 1 and 4 only; each shown ad is replaced. */
    @Test
    public void fullScreenOnEveryAdTypeThRequest() {
        ColonyActivity a = TestKit.start(ColonyActivity.class).get();
        List<Boolean> shown = new ArrayList<>();
        // After the first round getLatestDialog returns the earlier, already closed dialog, so
        // isShowing is what separates a new dialog from none.
        for (int i = 0; i < 4; i++) {
            a.refreshAdsFor(3);
            Dialog loading = ShadowDialog.getLatestDialog();
            shown.add(loading != null && loading.isShowing());
            // Two seconds lets the dialog close and the replacement ad load before the next
            // request.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        assertEquals(Arrays.asList(true, false, false, true), shown);
    }
}
