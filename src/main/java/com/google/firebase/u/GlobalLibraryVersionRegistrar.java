/*
 * Lazily created singleton holding LibraryVersion values in a HashSet guarded by locking on the
 * set itself. Callers only ever receive copies.
 */
package com.google.firebase.u;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide registry of library versions, read by DefaultUserAgentPublisher on every
 * getUserAgent() call.
 */
public class GlobalLibraryVersionRegistrar {
    private static volatile GlobalLibraryVersionRegistrar instance;

    private final Set<LibraryVersion> versions = new HashSet<>();

    GlobalLibraryVersionRegistrar() {
    }

    /**
     * Double-checked locking: the second null check under the class lock stops two threads from
     * both creating an instance, and the volatile field makes the finished object visible to other
     * threads.
     */
    public static GlobalLibraryVersionRegistrar getInstance() {
        if (instance == null) {
            synchronized (GlobalLibraryVersionRegistrar.class) {
                if (instance == null) {
                    instance = new GlobalLibraryVersionRegistrar();
                }
            }
        }
        return instance;
    }

    /**
     * A snapshot of the registered versions.
     */
    Set<LibraryVersion> getRegisteredVersions() {
        synchronized (versions) {
            // Copying under the lock gives a consistent view. Later registrations do not show in a
            // copy already returned, and the wrapper rejects changes.
            return Collections.unmodifiableSet(new HashSet<>(versions));
        }
    }
}
