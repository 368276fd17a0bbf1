/*
 * Test support for the base module: it clears static state between tests, starts activities,
 * drains or polls the main looper, and reads private fields by reflection. reset must run first in
 * each test, because singletons, counters and the log cache survive Robolectric's per-test reset.
 * start, startMain, waitFor, ok and useAdvertisingId all drain the main looper so callbacks posted
 * from other threads or clicks have run. logs and dialogs turn the log cache and the shown dialogs
 * into plain values for assertions.
 */
package com.quanotra.basemodule;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import lib.permissions.core.PermissionRequest;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.ixberel.emicalculator.EmiCalcMainActivity;
import com.quanotra.basemodule.activities.StartAppAdsActivity;
import com.quanotra.basemodule.l.LogCache;
import com.quanotra.basemodule.log.db.LogEntry;
import com.quanotra.basemodule.m.AdvertIdProvider;
import com.quanotra.updateserver.UpdateServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.*;
import java.net.BindException;
import java.nio.file.Path;
import java.util.*;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

public final class TestKit {
    /** Static state outliving a test (Robolectric resets only Android state). */
    public static void reset() throws Exception {
        // Every static, non-final int of StartAppAdsActivity is set to -1.
        for (Field f : StartAppAdsActivity.class.getDeclaredFields()) {
            int m = f.getModifiers();
            if (f.getType() == int.class && Modifier.isStatic(m) && !Modifier.isFinal(m)) f.setInt(null, -1);
        }
        // Assigned after the loop so the loop cannot overwrite it.
        StartAppAdsActivity.showAdLimit = 3;
        LogCache.getEntries().clear();
        // Clearing the singleton makes the next getInstance build a new provider and start a new
        // lookup.
        setStatic(AdvertIdProvider.class, "instance", null);
        AdvertIdProvider.advertIds.clear();
        ((Set<?>) field(PermissionRequest.class, null, "RATIONALE_SHOWN")).clear();
    }

    /**
     * Same as Screens.startMain, but generic, and it returns the controller so a test can later
     * pause, stop and destroy the activity.
     */
    public static <T extends AppCompatActivity> ActivityController<T> start(Class<T> type) {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        idle();
        return controller;
    }

    public static EmiCalcMainActivity startMain() {
        return start(EmiCalcMainActivity.class).get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls every 50 ms of wall-clock time, draining the main looper before each check. Results
     * posted from background threads are only delivered that way. Returns false on timeout rather
     * than failing, leaving the assertion to the caller.
     */
    public static boolean waitFor(BooleanSupplier cond, long timeoutMs) throws InterruptedException {
        for (long end = System.currentTimeMillis() + timeoutMs; System.currentTimeMillis() < end; Thread.sleep(50)) {
            idle();
            if (cond.getAsBoolean()) return true;
        }
        return false;
    }

    public static List<String> logs() throws Exception {
        List<String> out = new ArrayList<>();
        // Iterates over a copy, so entries added by another thread during the loop cannot disturb
        // it.
        for (LogEntry e : new ArrayList<>(LogCache.getEntries())) {
            out.add(((boolean) field(LogEntry.class, e, "error") ? "E " : "D ")
                    + field(LogEntry.class, e, "title") + ": " + field(LogEntry.class, e, "message"));
        }
        return out;
    }

    public static List<AlertDialog> dialogs(String title) {
        // Includes dialogs already dismissed, in the order they were shown; the title must match
        // exactly.
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AlertDialog && title.equals(String.valueOf(shadowOf(d).getTitle())))
                .map(d -> (AlertDialog) d).collect(Collectors.toList());
    }

    public static void assertOpens(Activity a, String uri) {
        // Consumes the next started intent, so a second call checks the one after it.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    public static void ok(AlertDialog dialog) {
        // The looper is drained so work posted by the click handler has run before the caller
        // looks.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** A fresh (static singleton) advertising id provider, which reads this id from the stand-in. */
    public static void useAdvertisingId(Context c, String id) throws Exception {
        // commit writes synchronously, so the id is stored before the new provider starts its
        // lookup.
        c.getSharedPreferences(AdvertisingIdClient.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(AdvertisingIdClient.PREF_KEY, id).commit();
        setStatic(AdvertIdProvider.class, "instance", null);
        AdvertIdProvider provider = AdvertIdProvider.getInstance(c);
        // The provider is rebuilt after the write, so it reads the new id; the wait allows up to 5
        // s for its lookup.
        assertTrue(waitFor(() -> id.equals(provider.getAdvertId()), 5_000));
    }

    /** The update server stand-in on the setting's port 8765 (waits while another run holds it). */
    public static UpdateServer serve(Path releases) throws Exception {
        // Retries every 500 ms while the port is taken. Attempt 60, the 61st, rethrows, so it
        // waits about 30 s in all.
        for (int i = 0; ; i++) {
            try {
                return UpdateServer.start(8765, releases);
            } catch (BindException ex) {
                if (i == 60) throw ex;
                Thread.sleep(500);
            }
        }
    }

    /**
     * Pass null as the target for a static field.
     */
    public static Object field(Class<?> type, Object target, String name) throws Exception {
        return access(type, name).get(target);
    }

    public static void setStatic(Class<?> type, String name, Object value) throws Exception {
        access(type, name).set(null, value);
    }

    private static Field access(Class<?> type, String name) throws Exception {
        // getDeclaredField finds only fields declared on that exact class, not inherited ones;
        // setAccessible lets private fields be read and written.
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
