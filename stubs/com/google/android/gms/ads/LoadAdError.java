// Stand-in for the Google Mobile Ads SDK class LoadAdError, written for this project: the error a
// failed load reports; getCode() gives its code.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    /**
     * The SDK constructor also takes a domain, a cause and response info.
     */
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
