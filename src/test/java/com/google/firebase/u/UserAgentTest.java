/*
 * Builds a ComponentRuntime holding the Context, two library version components and the default
 * user agent publisher. It then checks that the published user agent has one "name/version" entry
 * per library. A second test checks LibraryVersion's value equality and its text form.
 */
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
 * The user agent lists every registered library version, fixed or read from the Context.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAgentTest {

    @Test
    public void userAgentListsLibraryVersions() {
        Context context = RuntimeEnvironment.getApplication();
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                Component.of(context, Context.class),
                LibraryVersionComponent.create("fire-core", "19.3.0"),
                LibraryVersionComponent.fromContext("fire-app", ctx -> ctx.getPackageName()),
                DefaultUserAgentPublisher.component());

        String userAgent = runtime.get(UserAgentPublisher.class).getUserAgent();

        // The entries are compared as sets of space-separated strings, so their order is not fixed
        // by the test.
        assertEquals(new HashSet<>(Arrays.asList("fire-core/19.3.0", "fire-app/com.ixberel.emicalculator")),
                new HashSet<>(Arrays.asList(userAgent.split(" "))));
    }

    @Test
    public void libraryVersionsCompareByNameAndVersion() {
        assertEquals(LibraryVersion.create("x", "1"), LibraryVersion.create("x", "1"));
        assertEquals(LibraryVersion.create("x", "1").hashCode(), LibraryVersion.create("x", "1").hashCode());
        assertNotEquals(LibraryVersion.create("x", "1"), LibraryVersion.create("x", "2"));
        assertNotEquals(LibraryVersion.create("x", "1"), LibraryVersion.create("y", "1"));
        // toString is compared exactly, braces and separators included.
        assertEquals("LibraryVersion{libraryName=x, version=1}", LibraryVersion.create("x", "1").toString());
    }
}
