package com.google.firebase.r;

import android.content.Context;

import com.google.firebase.components.h;

final class b_2 implements h {
    public static h b() {
        return a;
    }

    @Override // com.google.firebase.components.h
    public Object a(com.google.firebase.components.e container) {
        // Stateless factory: every call builds a new d_2 from the container's Context and its set
        // of e.
        return new d_2(container.a(Context.class), container.b(e.class));
    }

    private b_2() {
    }

    private static final b_2 a = new b_2();
}
