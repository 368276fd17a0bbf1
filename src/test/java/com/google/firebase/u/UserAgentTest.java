package com.google.firebase.u;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

/**
 * Job 23: the user agent lists every registered library version, fixed or read from the Context.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAgentTest {

    @Test
    public void userAgentListsLibraryVersions() {
        Context context = RuntimeEnvironment.getApplication();
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                Component.of(context, Context.class),
                h.a("fire-core", "19.3.0"),
                h.b("fire-app", ctx -> ctx.getPackageName()),
                c_2.b());

        String userAgent = runtime.get(i.class).a();

        assertEquals(new HashSet<>(Arrays.asList("fire-core/19.3.0", "fire-app/com.ixberel.emicalculator")),
                new HashSet<>(Arrays.asList(userAgent.split(" "))));
    }

    @Test
    public void libraryVersionsCompareByNameAndVersion() {
        assertEquals(f.a("x", "1"), f.a("x", "1"));
        assertEquals(f.a("x", "1").hashCode(), f.a("x", "1").hashCode());
        assertNotEquals(f.a("x", "1"), f.a("x", "2"));
        assertNotEquals(f.a("x", "1"), f.a("y", "1"));
        assertEquals("LibraryVersion{libraryName=x, version=1}", f.a("x", "1").toString());
    }
}
