// Stand-in for the Google Mobile Ads SDK type InitializationStatus, written for this project: it
// only says that no real SDK (and no mediation adapter) was initialized.
package com.google.android.gms.ads.initialization;

/**
 * A class with no status map here; the SDK type is an interface.
 */
public class InitializationStatus {

    @Override
    public String toString() {
        return "InitializationStatus[stand-in: Google Mobile Ads is not present, no adapters initialized]";
    }
}
