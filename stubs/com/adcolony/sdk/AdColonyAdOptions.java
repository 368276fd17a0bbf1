// Stand-in for the AdColony SDK ad options class AdColonyAdOptions, written for this project: holds
// the user metadata (setUserMetadata(metadata) sets it, getUserMetadata() reads it).
package com.adcolony.sdk;

public class AdColonyAdOptions {

    private AdColonyUserMetadata userMetadata;

    public AdColonyAdOptions setUserMetadata(AdColonyUserMetadata metadata) {
        userMetadata = metadata;
        return this;
    }

    /**
     * The user metadata; an empty one is made and kept if none was set.
     */
    public AdColonyUserMetadata getUserMetadata() {
        if (userMetadata == null) {
            userMetadata = new AdColonyUserMetadata();
        }
        return userMetadata;
    }
}
