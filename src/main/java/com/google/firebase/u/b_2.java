package com.google.firebase.u;

final class b_2 implements com.google.firebase.components.ComponentFactory {
    public static com.google.firebase.components.ComponentFactory b() {
        return a;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public Object create(com.google.firebase.components.ComponentContainer container) {
        // Builds c_2 from every registered f value plus the d_2 returned by d_2.a().
        return new c_2(container.setOf(f.class), d_2.a());
    }

    private b_2() {
    }

    private static final b_2 a = new b_2();
}
