package com.google.firebase.u;

import android.content.Context;

final class g implements com.google.firebase.components.ComponentFactory {
    public static com.google.firebase.components.ComponentFactory b(String libraryName, h.a_2<Context> versionExtractor) {
        return new g(libraryName, versionExtractor);
    }

    @Override // com.google.firebase.components.ComponentFactory
    public Object create(com.google.firebase.components.ComponentContainer container) {
        // The version is worked out when the component is built, by applying the extractor to the
        // container's Context.
        return f.a(this.a, this.b.a((Context) container.get(Context.class)));
    }

    private g(String libraryName2, h.a_2<Context> versionExtractor) {
        this.a = libraryName2;
        this.b = versionExtractor;
    }

    private final h.a_2<Context> b;
    private final String a;
}
