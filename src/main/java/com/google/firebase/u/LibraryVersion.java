/*
 * Abstract value type pairing a library name with a version, implemented by
 * AutoValue_LibraryVersion.
 */
package com.google.firebase.u;

import com.google.auto.value.AutoValue;

@AutoValue
abstract class LibraryVersion {
    /**
     * Only factory; AutoValue_LibraryVersion rejects a null name or version with
     * NullPointerException.
     */
    static LibraryVersion create(String libraryName, String version) {
        return new AutoValue_LibraryVersion(libraryName, version);
    }

    public abstract String getLibraryName();

    public abstract String getVersion();
}
