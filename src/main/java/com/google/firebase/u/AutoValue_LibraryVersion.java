/*
 * Immutable LibraryVersion implementation holding a non-null library name and version. Its
 * equality, hash and text are built from those two fields, and LibraryVersion.create is the only
 * shown caller of its constructor.
 */
package com.google.firebase.u;

final class AutoValue_LibraryVersion extends LibraryVersion {
    private final String libraryName;
    private final String version;

    @Override
    public String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public String getVersion() {
        return this.version;
    }

    public String toString() {
        // A name of "a" and a version of "1.0" give "LibraryVersion{libraryName=a, version=1.0}".
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // null fails this test, so equals(null) returns false without touching the fields.
        if (o instanceof LibraryVersion) {
            LibraryVersion that = (LibraryVersion) o;
            // Compares against any LibraryVersion through its accessors, not just
            // AutoValue_LibraryVersion, so equal name and version match across implementations.
            if (!this.libraryName.equals(that.getLibraryName()) || !this.version.equals(that.getVersion())) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Prime multiplier 1000003 mixes both fields; keep this in step with equals, which uses
        // the same two fields.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    AutoValue_LibraryVersion(String libraryName, String version) {
        // Both fields are non-null after construction, which equals and hashCode rely on. The name
        // is checked before the version.
        if (libraryName != null) {
            this.libraryName = libraryName;
            if (version != null) {
                this.version = version;
                return;
            }
            throw new NullPointerException("Null version");
        }
        throw new NullPointerException("Null libraryName");
    }
}
