package com.google.firebase.t;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Job 24: an installation token value is equal, hashed and shown by its token alone.
 */
public class InstallationTokenTest {

    @Test
    public void tokenValueEqualityHashAndText() {
        assertEquals(new b_2("abc"), new b_2("abc"));
        assertEquals(new b_2("abc").hashCode(), new b_2("abc").hashCode());
        assertNotEquals(new b_2("abc"), new b_2("abd"));
        assertNotEquals(new b_2("abc"), "abc");
        assertTrue(new b_2("abc").toString().contains("token=abc"));
    }
}
