/*
 * Checks crash and log plumbing in the base module. These are the default uncaught-exception
 * handler installed by the main screen, the capped LogCache fed by AppUtils, the retrying
 * AdvertIdProvider lookup, and the toast shown only for a test device. Log entries are read
 * through TestKit.logs, which renders each entry as "E " or "D ", then title and message.
 * Background results are awaited with TestKit.waitFor.
 */
package com.quanotra.basemodule;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;

import com.quanotra.basemodule.l.LogCache;
import com.quanotra.basemodule.m.AdvertIdProvider;
import com.quanotra.basemodule.m.AppUtils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/** Jobs 17 and 18: crash handler, log cache, advertising id and test-device report. */
@RunWith(RobolectricTestRunner.class)
public class CrashAndLogTest {

    @Before
    public void setUp() throws Exception {
        TestKit.reset();
    }

    /** Logged, and handed on once to the earlier handler, however many screens installed one. */
    @Test
    public void uncaughtExceptionIsLogged() throws Exception {
        // The JVM-wide handler is replaced for this test and restored in finally, so other tests
        // keep the original.
        Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handedOn = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        try {
            // Two starts install the handler twice; the test expects the exception to be handed on
            // only once.
            TestKit.startMain();
            TestKit.startMain();
            // Startup logging is cleared so the crash lines are at indexes 0 and 1.
            LogCache.getEntries().clear();
            Thread thread = new Thread(() -> {
                throw new IllegalStateException("boom");
            });
            // The thread's exception goes to the default handler, which runs before the thread
            // ends, so join guarantees the handler has finished.
            thread.start();
            thread.join();
            List<String> logs = TestKit.logs();
            assertEquals("E ForceClose: EmiCalcMainActivity: java.lang.IllegalStateException: boom", logs.get(0));
            // The second line starts with the top stack frame, which is this test's lambda.
            assertTrue(logs.get(1).startsWith("E ForceClose: com.quanotra.basemodule.CrashAndLogTest.lambda$"));
            assertEquals(2, logs.size());
            assertEquals(1, handedOn.size());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(saved);
        }
    }

    @Test
    public void logCacheAndTrimming() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        // The boolean picks the level: true gives an "E" entry, false a "D" one.
        AppUtils.logMessage(c, true, "Tag", "msg");
        Exception ex = new Exception("not cached");
        ex.setStackTrace(new StackTraceElement[]{new StackTraceElement("A", "b", "A.java", 1),
            new StackTraceElement("C", "d", "C.java", 2)});
        AppUtils.logException(c, false, "Ex", ex);
        assertEquals("E Tag: msg", TestKit.logs().get(0));
        // Only the stack frames are logged, each followed by a newline; the exception message is
        // not.
        assertEquals("D Ex: A.b(A.java:1)\nC.d(C.java:2)\n", TestKit.logs().get(1));
        // Fills the cache to exactly 100 entries: the two above plus "T 2" to "T 99".
        for (int i = 2; i < 100; i++) AppUtils.logMessage(c, false, "T", "" + i);
        assertEquals(100, LogCache.getEntries().size());
        AppUtils.logMessage(c, false, "T", "new");
        List<String> logs = TestKit.logs();
        // The 101st entry trims the oldest 50 (msg, Ex and T 2 to T 49), leaving T 50 to T 99 plus
        // the new one: 51.
        assertEquals(51, logs.size());
        assertEquals("D T: 50", logs.get(0));
        assertEquals("D T: new", logs.get(50));
    }

    /** A lookup that found no id is made again by the next call. */
    @Test
    public void advertIdAskedAgainAfterFailedLookup() throws Exception {
        AtomicBoolean unavailable = new AtomicBoolean(true);
        // The lookup fails while the flag is set because the wrapper throws whenever shared
        // preferences are asked for.
        Context c = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public SharedPreferences getSharedPreferences(String name, int mode) {
                if (unavailable.get()) throw new IllegalStateException("no advertising id");
                return super.getSharedPreferences(name, mode);
            }
        };
        AdvertIdProvider provider = AdvertIdProvider.getInstance(c);
        // The first lookup task is read from the provider's private field and must finish (failed)
        // before the flag is cleared.
        AsyncTask<?, ?, ?> first = (AsyncTask<?, ?, ?>) TestKit.field(AdvertIdProvider.class, provider, "advertIdTask");
        assertTrue(TestKit.waitFor(() -> first.getStatus() == AsyncTask.Status.FINISHED, 5_000));
        unavailable.set(false);
        assertTrue(TestKit.waitFor(() -> provider.getAdvertId() != null, 5_000));
    }

    @Test
    public void testDeviceReport() throws Exception {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TestKit.useAdvertisingId(a, "00000000-0000-4000-8000-000000000000");
        // The first id is not treated as a test device, so no toast appears.
        AppUtils.reportIfTestDevice(a, "Tag", "msg");
        TestKit.idle();
        assertEquals(0, ShadowToast.shownToastCount());

        TestKit.useAdvertisingId(a, "f33ee556-92bd-4d9e-ac0a-503cbdc1cea0");
        AppUtils.reportIfTestDevice(a, "Tag", "msg");
        TestKit.idle();
        // The toast text is the prefix "Nimbus-", then the tag, then the message.
        assertEquals("Nimbus-Tag: msg", ShadowToast.getTextOfLatestToast());
    }
}
