// Stand-in for the AdColony SDK banner listener class e, written for this project: k(view) when a
// banner request is filled, l(zone) when it is not.
package com.adcolony.sdk;

public abstract class e {

    public void k(d_2 ad) {
    }

    public void l(o zone) {
    }
}
