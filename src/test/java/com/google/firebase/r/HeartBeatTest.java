/*
 * Builds DefaultHeartBeatInfo through a ComponentRuntime that holds only the Context, then asks it
 * for heartbeat codes several times in a row. Each answer depends on what the earlier calls
 * recorded.
 */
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
 * Which heartbeat to send, with DefaultHeartBeatInfo built by the firebase-components
 * runtime.
 */
@RunWith(RobolectricTestRunner.class)
public class HeartBeatTest {

    @Test
    public void sendsEachHeartBeatOnceADay() {
        Context context = RuntimeEnvironment.getApplication();
        // With Runnable::run as the executor, any work the runtime hands off runs on the test
        // thread.
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                Component.of(context, Context.class), DefaultHeartBeatInfo.component());
        HeartBeatInfo heartBeat = runtime.get(HeartBeatInfo.class);

        // On the first call neither the global nor the fire-a heartbeat was sent today, so both
        // are due. Repeating the call the same day gets NONE, and fire-b gets only its own SDK
        // heartbeat because the global one was just sent.
        assertEquals(HeartBeatInfo.HeartBeat.COMBINED, heartBeat.getHeartBeatCode("fire-a"));
        assertEquals(HeartBeatInfo.HeartBeat.NONE, heartBeat.getHeartBeatCode("fire-a"));
        assertEquals(HeartBeatInfo.HeartBeat.SDK, heartBeat.getHeartBeatCode("fire-b"));

        // A day after the last global heartbeat only the global one is due for a known SDK.
        long dayAgo = System.currentTimeMillis() - 24L * 60 * 60 * 1000 - 1;
        context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE).edit()
                .putLong("fire-global", dayAgo).commit();
        assertEquals(HeartBeatInfo.HeartBeat.GLOBAL, heartBeat.getHeartBeatCode("fire-a"));
        assertEquals(3, HeartBeatInfo.HeartBeat.COMBINED.getCode());
    }
}
