package com.google.firebase.u;

import android.content.Context;

import com.google.firebase.components.q;

public class h {

    public interface a_2<T> {
        String a(T obj);
    }

    /**
     * Use when the version is fixed up front; registers a ready-made f value.
     */
    public static com.google.firebase.components.d_2<?> a(String libraryName, String version) {
        return com.google.firebase.components.d_2.g(f.a(libraryName, version), f.class);
    }

    /**
     * Use when the version must be read from a Context; g builds the value later.
     */
    public static com.google.firebase.components.d_2<?> b(String libraryName, a_2<Context> extractor) {
        return com.google.firebase.components.d_2.h(f.class).b(q.i(Context.class)).f(g.b(libraryName, extractor)).d();
    }
}
