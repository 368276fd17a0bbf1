/*
 * Value holder for a token string whose equality, hash and text come from the token alone, built
 * with the Play services Objects helpers.
 */
package com.google.firebase.t;

import com.google.android.gms.common.internal.Objects;

public class InternalTokenResult {
    private String token;

    public InternalTokenResult(String token) {
        this.token = token;
    }

    /**
     * Equality and hash use only the token field, and only InternalTokenResult instances can
     * compare equal.
     */
    public boolean equals(Object o) {
        // A null argument fails instanceof, so equals(null) is false.
        if (!(o instanceof InternalTokenResult)) {
            return false;
        }
        return Objects.equal(this.token, ((InternalTokenResult) o).token);
    }

    public int hashCode() {
        return Objects.hashCode(this.token);
    }

    /**
     * The text includes the token value in full.
     */
    public String toString() {
        return Objects.toStringHelper(this).add("token", this.token).toString();
    }
}
