package com.google.firebase.r;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * Job 22: which heartbeat to send, with d_2 built by the firebase-components runtime.
 */
@RunWith(RobolectricTestRunner.class)
public class HeartBeatTest {

    @Test
    public void sendsEachHeartBeatOnceADay() {
        Context context = RuntimeEnvironment.getApplication();
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                Component.of(context, Context.class), d_2.b());
        f heartBeat = runtime.get(f.class);

        assertEquals(f.a_2.COMBINED, heartBeat.a("fire-a"));
        assertEquals(f.a_2.NONE, heartBeat.a("fire-a"));
        assertEquals(f.a_2.SDK, heartBeat.a("fire-b"));

        // A day after the last global heartbeat only the global one is due for a known SDK.
        long dayAgo = System.currentTimeMillis() - 24L * 60 * 60 * 1000 - 1;
        context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE).edit()
                .putLong("fire-global", dayAgo).commit();
        assertEquals(f.a_2.GLOBAL, heartBeat.a("fire-a"));
        assertEquals(3, f.a_2.COMBINED.c());
    }
}
