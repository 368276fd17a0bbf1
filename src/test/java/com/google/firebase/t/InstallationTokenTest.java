/*
 * Checks that InternalTokenResult is a value type over its token string: equal and equally hashed
 * for equal tokens, unequal for another token or a plain String, and printed with "token=" and the
 * token.
 */
package com.google.firebase.t;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * An installation token value is equal, hashed and shown by its token alone.
 */
public class InstallationTokenTest {

    @Test
    public void tokenValueEqualityHashAndText() {
        assertEquals(new InternalTokenResult("abc"), new InternalTokenResult("abc"));
        assertEquals(new InternalTokenResult("abc").hashCode(), new InternalTokenResult("abc").hashCode());
        assertNotEquals(new InternalTokenResult("abc"), new InternalTokenResult("abd"));
        // Same text but a different type: equals must not match a String.
        assertNotEquals(new InternalTokenResult("abc"), "abc");
        assertTrue(new InternalTokenResult("abc").toString().contains("token=abc"));
    }
}
