// Stand-in for the AdColony SDK zone class o, written for this project: names the zone of a request
// that was not filled; j() gives the zone id.
package com.adcolony.sdk;

public class o {

    private final String zoneId;

    o(String zoneId) {
        this.zoneId = zoneId;
    }

    public String j() {
        return zoneId;
    }

    @Override
    public String toString() {
        return "zone " + zoneId;
    }
}
