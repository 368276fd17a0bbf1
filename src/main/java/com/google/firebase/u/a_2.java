package com.google.firebase.u;

final class a_2 extends f {
    private final String a;
    private final String b;

    @Override // com.google.firebase.u.f
    public String b() {
        return this.a;
    }

    @Override // com.google.firebase.u.f
    public String c() {
        return this.b;
    }

    public String toString() {
        return "LibraryVersion{libraryName=" + this.a + ", version=" + this.b + "}";
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof f) {
            f that = (f) o;
            // Compares against any f through its accessors, not just a_2, so equal name and
            // version match across implementations.
            if (!this.a.equals(that.b()) || !this.b.equals(that.c())) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Prime multiplier 1000003 mixes both fields; keep this in step with equals, which uses
        // the same two fields.
        return ((this.a.hashCode() ^ 1000003) * 1000003) ^ this.b.hashCode();
    }

    a_2(String libraryName2, String version2) {
        // Both fields are non-null after construction, which equals and hashCode rely on. The name
        // is checked before the version.
        if (libraryName2 != null) {
            this.a = libraryName2;
            if (version2 != null) {
                this.b = version2;
                return;
            }
            throw new NullPointerException("Null version");
        }
        throw new NullPointerException("Null libraryName");
    }
}
