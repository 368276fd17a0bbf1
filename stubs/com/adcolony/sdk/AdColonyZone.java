// Stand-in for the AdColony SDK zone class AdColonyZone, written for this project: names the zone
// of a request that was not filled; getZoneID() gives the zone id.
package com.adcolony.sdk;

public class AdColonyZone {

    private final String zoneId;

    AdColonyZone(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneID() {
        return zoneId;
    }

    @Override
    public String toString() {
        return "zone " + zoneId;
    }
}
