package com.google.firebase.t;

import com.google.android.gms.common.internal.Objects;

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
        return Objects.equal(this.a, ((b_2) o).a);
    }

    public int hashCode() {
        return Objects.hashCode(this.a);
    }

    public String toString() {
        return Objects.toStringHelper(this).add("token", this.a).toString();
    }
}
