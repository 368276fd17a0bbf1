// Stand-in for the AdColony SDK ad options class b_2, written for this project: holds the user
// metadata (b(n) sets it, a() reads it).
package com.adcolony.sdk;

public class b_2 {

    private n userMetadata;

    public b_2 b(n metadata) {
        userMetadata = metadata;
        return this;
    }

    /**
     * The user metadata; an empty one is made and kept if none was set.
     */
    public n a() {
        if (userMetadata == null) {
            userMetadata = new n();
        }
        return userMetadata;
    }
}
