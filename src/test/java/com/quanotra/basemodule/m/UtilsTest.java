/*
 * Unit checks for StoreLinks, DateUtils and AppUtils under Robolectric, with the device faked
 * through shadows: brand, network capabilities, screen density and package signatures. Store ids
 * and the free flag are written with PrefsHelper, and the results show StoreLinks reads them from
 * there.
 */
package com.quanotra.basemodule.m;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.*;
import android.net.*;

import com.quanotra.basemodule.h.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.security.MessageDigest;
import java.util.*;

/** Store links, day difference, network check, dp conversion, signature hash. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Context c = RuntimeEnvironment.getApplication();

    @Test
    public void storeLinks() {
        assertEquals("https://play.google.com/store/apps/details?id=com.ixberel.emicalculator",
                StoreLinks.getStoreUri(c).toString());
        // With another brand set, the link becomes that store's web page ending in a numeric id
        // from prefs. It uses the free id while KEY_Free is unwritten, so an unset flag counts as
        // free, and the paid id once the flag is false.
        ShadowBuild.setBrand("BlackBerry");
        PrefsHelper.putInt(c, "KEY_FREE_ID", 11);
        PrefsHelper.putInt(c, "KEY_PAID_ID", 22);
        String world = "http://appworld.blackberry.com/webstore/content/";
        assertEquals(world + 11, StoreLinks.getStoreUri(c).toString());
        PrefsHelper.setBoolean(c, "KEY_Free", false);
        assertEquals(world + 22, StoreLinks.getStoreUri(c).toString());
    }

    @Test
    public void daysBetweenCountsWholeDays() {
        // 36 hours gives 1 and 23 hours gives 0, so part days are dropped; reversing the dates
        // gives -1.
        Date start = new Date(1_000_000_000_000L);
        Date plus36h = new Date(start.getTime() + 36 * 3_600_000L);
        assertEquals(1, DateUtils.daysBetween(start, plus36h));
        assertEquals(0, DateUtils.daysBetween(start, new Date(start.getTime() + 23 * 3_600_000L)));
        assertEquals(-1, DateUtils.daysBetween(plus36h, start));
    }

    @Test
    public void networkNeedsValidatedInternet() {
        ConnectivityManager cm = c.getSystemService(ConnectivityManager.class);
        // INTERNET alone is not enough: isNetworkAvailable turns true only once VALIDATED is added
        // as well.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        assertFalse(AppUtils.isNetworkAvailable(c));
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        assertTrue(AppUtils.isNetworkAvailable(c));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void dpToPxScalesByDensity() {
        // xxhdpi has density 3, so 16 dp gives 48 px.
        assertEquals(48f, AppUtils.dpToPx(16f, c), 0.001f);
    }

    @Test
    public void signatureHash() throws Exception {
        byte[] cert = {0x30, 0x01, 0x02, 0x03};
        PackageInfo info = shadowOf(c.getPackageManager()).getInternalMutablePackageInfo(c.getPackageName());
        info.signatures = new Signature[]{new Signature(cert)};
        // The expected value is the Base64 SHA-1 of the raw certificate bytes followed by a
        // newline; with no signatures the result is null.
        String sha1 = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(cert));
        assertEquals(sha1 + "\n", AppUtils.getSignatureHash(c));
        info.signatures = new Signature[0];
        assertNull(AppUtils.getSignatureHash(c));
    }
}
