package com.google.firebase.t;

import com.google.android.gms.common.internal.p;

public class b_2 {
    private String a;

    public b_2(String str) {
        this.a = str;
    }

    /**
     * Equality and hash use only the token field, and only b_2 instances can compare equal.
     */
    public boolean equals(Object o) {
        if (!(o instanceof b_2)) {
            return false;
        }
        return p.a(this.a, ((b_2) o).a);
    }

    public int hashCode() {
        return p.b(this.a);
    }

    public String toString() {
        return p.c(this).a("token", this.a).toString();
    }
}
