package com.google.firebase.u;

import com.google.auto.value.AutoValue;

@AutoValue
abstract class f {
    /**
     * Only factory; a_2 rejects a null name or version with NullPointerException.
     */
    static f a(String libraryName, String version) {
        return new a_2(libraryName, version);
    }

    public abstract String b();

    public abstract String c();
}
