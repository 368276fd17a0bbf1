package com.google.firebase.r;

import android.content.Context;

import com.google.firebase.inject.Provider;

final class a_2 implements Provider {
    public static Provider a(Context applicationContext) {
        return new a_2(applicationContext);
    }

    @Override // com.google.firebase.inject.Provider
    public Object get() {
        // Each get call invokes g.a again with the stored context; this class caches nothing.
        return g.a(this.a);
    }

    private a_2(Context applicationContext) {
        this.a = applicationContext;
    }

    private final Context a;
}
