/*
 * Runs the update check against a local UpdateServer that TestKit.serve starts from a releases
 * properties file. The first test serves the repository file, waits up to 10 s for the offer, then
 * checks it opens the store page and stops ads. The second serves a temp file listing only 1.0 for
 * the app, and waits for both request URLs to finish before checking that no dialog appeared.
 * versionRule calls isNewer directly, and each test stops its server in finally.
 */
package com.quanotra.basemodule.updatechecker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.ixberel.emicalculator.EmiCalcMainActivity;
import com.quanotra.basemodule.*;
import com.quanotra.basemodule.h.AdEligibility;
import com.quanotra.updateserver.UpdateServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.*;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The update check on start offers a newer release from the update server. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private static final String TITLE = "Update available";

    @Before
    public void setUp() throws Exception {
        TestKit.reset();
    }

    @Test
    public void newerReleaseIsOffered() throws Exception {
        UpdateServer server = TestKit.serve(Paths.get("stubs/updateserver/releases.properties"));
        try {
            EmiCalcMainActivity a = TestKit.startMain();
            // The answer arrives asynchronously, so the test polls for the dialog rather than
            // asserting at once.
            assertTrue(TestKit.waitFor(() -> !TestKit.dialogs(TITLE).isEmpty(), 10_000));
            AlertDialog d = TestKit.dialogs(TITLE).get(0);
            assertEquals("A newer version '1.1' is available.", shadowOf(d).getMessage().toString());
            TestKit.ok(d);
            TestKit.assertOpens(a, "https://play.google.com/store/apps/details?id=com.ixberel.emicalculator");
            // Accepting the offer turns canShowAd false, just as opening the store from the rate
            // dialog does.
            assertFalse(AdEligibility.canShowAd(a));
        } finally {
            server.stop();
        }
    }

    @Test
    public void noOfferWhenNothingNewerOrAppUnknown() throws Exception {
        Path releases = Files.createTempFile("releases", ".properties");
        // The space in the key is escaped as the properties format requires; the value is
        // version|link.
        Files.writeString(releases, "EMI\\ Calculator=1.0|https://example.org/emi\n");
        UpdateServer server = TestKit.serve(releases);
        try {
            EmiCalcMainActivity a = TestKit.startMain();
            List<String> finished = new CopyOnWriteArrayList<>();
            // Finished URLs go into a CopyOnWriteArrayList so the poll can read it while callbacks
            // add to it. This lets the test wait for both checks, the failing one included.
            BaseApplication.getInstance().getRequestQueue().addRequestFinishedListener(r -> finished.add(r.getUrl()));
            UpdateChecker.checkForUpdate(a, "EMI Calculator");
            UpdateChecker.checkForUpdate(a, "Other App");
            assertTrue(TestKit.waitFor(() -> finished.stream().anyMatch(u -> u.contains("EMI"))
                    && finished.stream().anyMatch(u -> u.contains("Other")), 10_000));
            assertTrue(TestKit.dialogs(TITLE).isEmpty());
            // An app name the server does not list ends in a logged error naming it, not in a
            // dialog.
            assertTrue(TestKit.logs().stream().anyMatch(l -> l.startsWith("E UpdateChecker: Update check failed")
                    && l.contains("Other")));
        } finally {
            server.stop();
            Files.delete(releases);
        }
    }

    /** Versions compare part by part as numbers. */
    @Test
    public void versionRule() {
        // 1.10 beats 1.9 because 10 > 9 as numbers; 1.0 is not newer than 1.0.0.
        assertTrue(UpdateChecker.isNewer("1.10", "1.9"));
        assertFalse(UpdateChecker.isNewer("1.0", "1.0.0"));
    }
}
