// Stand-in for the Google Mobile Ads Facebook mediation adapter class FacebookAdapter, written for
// this project: only used as the key of a network extras bundle.
package com.google.ads.mediation.facebook;

/**
 * Empty here; the real class is itself the mediation adapter.
 */
public class FacebookAdapter {
}
