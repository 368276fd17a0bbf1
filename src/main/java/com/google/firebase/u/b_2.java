package com.google.firebase.u;

final class b_2 implements com.google.firebase.components.h {
    public static com.google.firebase.components.h b() {
        return a;
    }

    @Override // com.google.firebase.components.h
    public Object a(com.google.firebase.components.e container) {
        // Builds c_2 from every registered f value plus the d_2 returned by d_2.a().
        return new c_2(container.b(f.class), d_2.a());
    }

    private b_2() {
    }

    private static final b_2 a = new b_2();
}
