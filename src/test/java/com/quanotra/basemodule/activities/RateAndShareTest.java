/*
 * Drives the main screen under Robolectric to check when the rate prompt appears, what it and the
 * share button open, and where remove-ads leads. Each test first calls TestKit.reset(), then takes
 * screens from TestKit.startMain() and finds dialogs by title through TestKit.dialogs.
 * backsUntilAsk presses back up to a limit and reports which press raised a new rate dialog, so
 * reviewCounterRules can read the counter's state from outside.
 */
package com.quanotra.basemodule.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.*;

import com.ixberel.emicalculator.EmiCalcMainActivity;
import com.quanotra.basemodule.TestKit;
import com.quanotra.basemodule.h.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rate dialog on every 5th back, Rate opens the store; share text; remove ads. */
@RunWith(RobolectricTestRunner.class)
public class RateAndShareTest {
    private static final String RATE = "Rate EMI Calculator";
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.ixberel.emicalculator";

    @Before
    public void setUp() throws Exception {
        // The counts asserted below assume no back presses or rate dialogs are left over from
        // another test.
        TestKit.reset();
    }

    /** In-app backs count too and leave; the asking back keeps the screen, the next back leaves it. */
    @Test
    public void fifthBackAsksForRatingAndRateOpensStore() {
        EmiCalcMainActivity first = TestKit.startMain();
        for (int i = 1; i < 5; i++) first.back(null);
        assertTrue(first.isFinishing());
        assertTrue(TestKit.dialogs(RATE).isEmpty());
        EmiCalcMainActivity a = TestKit.startMain();
        // With the four in-app backs above, this is the fifth counted back, so it asks instead of
        // leaving.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        AlertDialog rate = TestKit.dialogs(RATE).get(0);
        assertEquals("If you enjoy using 'EMI Calculator'. please take a moment to rate it.",
                shadowOf(rate).getMessage().toString());
        // Ads are still allowed before the store opens; once Rate opens it, canShowAd turns false.
        assertTrue(AdEligibility.canShowAd(a));
        TestKit.ok(rate);
        TestKit.assertOpens(a, STORE);
        assertFalse(AdEligibility.canShowAd(a));
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /** Only backs that may ask count; the count starts over; no asks after the store. */
    @Test
    public void reviewCounterRules() {
        EmiCalcMainActivity a = TestKit.startMain();
        PrefsHelper.setBoolean(a, "KEY_AD_FREE", true);
        // With the ad-free flag set, none of six presses asks. Once the flag is cleared, five
        // presses are needed, so the six presses before did not count; had they counted, the ask
        // would come sooner.
        assertEquals(0, backsUntilAsk(a, 6));
        PrefsHelper.setBoolean(a, "KEY_AD_FREE", false);
        assertEquals(5, backsUntilAsk(a, 6));
        // A new screen again needs five presses, so the count starts over after the ask above.
        assertEquals(5, backsUntilAsk(TestKit.startMain(), 6));
        AdEligibility.setStoreOpened(a, true);
        // Once the store counts as opened, even ten presses raise nothing.
        assertEquals(0, backsUntilAsk(TestKit.startMain(), 10));
    }

    @Test
    public void shareTextAndRemoveAds() {
        EmiCalcMainActivity a = TestKit.startMain();
        a.share(null);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Try this app\nI am using 'EMI Calculator'.\n\n"
                + "It works out loan EMIs, compares loans and keeps a history.\n\nGet it here:\n" + STORE,
                send.getStringExtra(Intent.EXTRA_TEXT));
        a.removeAds(null);
        TestKit.assertOpens(a, STORE);
    }

    /** The number of the back press that showed a rate dialog, else 0. */
    private static int backsUntilAsk(MainActivity a, int max) {
        // The dialog total is taken at the start, so calls can follow one another. A press that
        // raises a dialog returns its number at once, and no further presses are made.
        int shown = TestKit.dialogs(RATE).size();
        for (int i = 1; i <= max; i++) {
            a.onBackPressed();
            if (TestKit.dialogs(RATE).size() > shown) return i;
        }
        return 0;
    }
}
