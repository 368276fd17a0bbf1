// Stand-in for the AdColony SDK full-screen ad listener class k, written for this project: i(ad)
// when a request is filled, j(zone) when it is not, e(ad) when a shown ad is finished. c, d and h
// are the other ad events the project overrides; this stand-in never raises them.
package com.adcolony.sdk;

public abstract class k {

    public void i(j ad) {
    }

    public void j(o zone) {
    }

    public void c(j ad) {
    }

    public void d(j ad) {
    }

    public void e(j ad) {
    }

    public void h(j ad) {
    }
}
