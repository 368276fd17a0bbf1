package com.google.firebase.u;

import android.content.Context;

import com.google.firebase.components.Dependency;

public class h {

    public interface a_2<T> {
        String a(T obj);
    }

    /**
     * Use when the version is fixed up front; registers a ready-made f value.
     */
    public static com.google.firebase.components.Component<?> a(String libraryName, String version) {
        return com.google.firebase.components.Component.intoSet(f.a(libraryName, version), f.class);
    }

    /**
     * Use when the version must be read from a Context; g builds the value later.
     */
    public static com.google.firebase.components.Component<?> b(String libraryName, a_2<Context> extractor) {
        return com.google.firebase.components.Component.intoSetBuilder(f.class).add(Dependency.required(Context.class)).factory(g.b(libraryName, extractor)).build();
    }
}
