package com.google.firebase.u;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide registry of library versions, read by c_2 on every a() call.
 */
public class d_2 {
    private static volatile d_2 instance;

    private final Set<f> versions = new HashSet<>();

    d_2() {
    }

    public static d_2 a() {
        if (instance == null) {
            synchronized (d_2.class) {
                if (instance == null) {
                    instance = new d_2();
                }
            }
        }
        return instance;
    }

    /**
     * A snapshot of the registered versions.
     */
    Set<f> b() {
        synchronized (versions) {
            return Collections.unmodifiableSet(new HashSet<>(versions));
        }
    }
}
