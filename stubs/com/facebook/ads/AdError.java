// Stand-in for the Audience Network SDK class AdError, written for this project.
package com.facebook.ads;

/**
 * Why a load failed. The stand-in only fails for an empty or null placement id.
 */
public class AdError {
    public static final int INVALID_PLACEMENT_ERROR_CODE = 1;

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
