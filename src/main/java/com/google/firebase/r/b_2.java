package com.google.firebase.r;

import android.content.Context;

import com.google.firebase.components.ComponentFactory;

final class b_2 implements ComponentFactory {
    public static ComponentFactory b() {
        return a;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public Object create(com.google.firebase.components.ComponentContainer container) {
        // Stateless factory: every call builds a new d_2 from the container's Context and its set
        // of e.
        return new d_2(container.get(Context.class), container.setOf(e.class));
    }

    private b_2() {
    }

    private static final b_2 a = new b_2();
}
