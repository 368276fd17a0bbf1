// Stand-in for the Google Mobile Ads SDK class AdError, written for this project: an error code
// (read through getCode()) and a message.
package com.google.android.gms.ads;

public class AdError {

    private final int code;
    private final String message;

    /**
     * Two arguments here; the SDK constructor also takes an error domain.
     */
    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * The error code: 0 internal error, 1 invalid request, 2 network error, 3 no fill.
     */
    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "AdError(code=" + code + ", message=" + message + ")";
    }
}
