/*
 * Checks the permission flow of the main screen's base activity. Resume requests the internet
 * permission, or first shows a rationale dialog whose OK makes the request. A granted result is
 * logged and relaunches the launcher activity. A location result with request code 34 shows a
 * message with a Settings action only when it was denied. Results are injected by calling
 * onRequestPermissionsResult directly.
 */
package com.quanotra.basemodule.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import com.ixberel.emicalculator.EmiCalcMainActivity;
import com.ixberel.emicalculator.Screens;
import com.quanotra.basemodule.TestKit;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

/** Jobs 12 and 13: internet permission check on resume; location permission result. */
@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    private static final String[] INTERNET = {Manifest.permission.INTERNET};
    /**
     * Intents started on the application, rather than on an activity, are read from this object.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestKit.reset();
    }

    @Test
    public void resumeRequestsInternetResultLogsAndRelaunches() throws Exception {
        EmiCalcMainActivity a = TestKit.startMain();
        // Resuming the main screen is enough to trigger the request; no click is needed.
        PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(INTERNET, request.requestedPermissions);

        // The same request code is passed back so the result is matched to that request.
        a.onRequestPermissionsResult(request.requestCode, INTERNET, new int[]{PackageManager.PERMISSION_GRANTED});
        TestKit.idle();
        // The expected text is the log message exactly as the code writes it, spelling included.
        assertTrue(TestKit.logs().contains("D PermssionStatus: \nINTERNET\n allPermissionsGranted [true]"
                + " somePermissionsDeniedForever [false]"));
        // The relaunch is started on the application, so it is read from the application's queue,
        // not the activity's.
        Intent relaunch = shadowOf(app).getNextStartedActivity();
        assertTrue(relaunch.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals(EmiCalcMainActivity.class.getName(), relaunch.getComponent().getClassName());
    }

    @Test
    public void dueRationaleComesFirst() throws Exception {
        // Set before the start so the first resume finds the rationale due.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(INTERNET[0], true);
        EmiCalcMainActivity a = TestKit.startMain();
        // With the rationale due, nothing is requested until the dialog is confirmed.
        assertNull(shadowOf(a).getLastRequestedPermission());
        assertTrue(TestKit.logs().contains("D PermssionStatus: Show dialog."));
        AlertDialog rationale = TestKit.dialogs("Permission needed").get(0);
        assertEquals("The app needs internet access.\nIt is used for the update check and ads.",
                shadowOf(rationale).getMessage().toString());
        TestKit.ok(rationale);
        assertArrayEquals(INTERNET, shadowOf(a).getLastRequestedPermission().requestedPermissions);
    }

    /** Code 34: empty or granted shows nothing; denied shows the rationale with a settings link. */
    @Test
    public void locationResultAndSettingsLink() throws Exception {
        EmiCalcMainActivity a = TestKit.startMain();
        String[] fine = {Manifest.permission.ACCESS_FINE_LOCATION};
        View content = a.getWindow().findViewById(android.R.id.content);
        // An empty result array, as for a cancelled request, must show nothing, just like a
        // granted one.
        a.onRequestPermissionsResult(34, fine, new int[0]);
        a.onRequestPermissionsResult(34, fine, new int[]{PackageManager.PERMISSION_GRANTED});
        TestKit.idle();
        // The whole content view is searched, so a message anywhere on the screen would be found.
        assertNull(Screens.findByText(content, "Settings"));
        a.onRequestPermissionsResult(34, fine, new int[]{PackageManager.PERMISSION_DENIED});
        TestKit.idle();
        assertNotNull(Screens.findByText(content, "Location permission is needed for this feature."));
        Screens.findByText(content, "Settings").performClick();
        // The Settings action opens this app's details page, with FLAG_ACTIVITY_NEW_TASK set.
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.ixberel.emicalculator", settings.getDataString());
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
