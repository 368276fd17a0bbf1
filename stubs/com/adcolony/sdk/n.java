// Stand-in for the AdColony SDK user metadata class n, written for this project: c(age),
// d(education), e(gender) and f(location) set a value and return this.
package com.adcolony.sdk;

import android.location.Location;

public class n {

    private int age;
    private String education;
    private String gender;
    private Location location;

    public n c(int age) {
        this.age = age;
        return this;
    }

    public n d(String education) {
        this.education = education;
        return this;
    }

    public n e(String gender) {
        this.gender = gender;
        return this;
    }

    public n f(Location location) {
        this.location = location;
        return this;
    }

    @Override
    public String toString() {
        return "n(age=" + age + ", education=" + education + ", gender=" + gender + ", location=" + location + ")";
    }
}
