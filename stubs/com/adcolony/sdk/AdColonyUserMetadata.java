// Stand-in for the AdColony SDK user metadata class AdColonyUserMetadata, written for this project:
// setUserAge(age), setUserEducation(education), setUserGender(gender) and setUserLocation(location)
// set a value and return this.
package com.adcolony.sdk;

import android.location.Location;

public class AdColonyUserMetadata {

    private int age;
    private String education;
    private String gender;
    private Location location;

    public AdColonyUserMetadata setUserAge(int age) {
        this.age = age;
        return this;
    }

    public AdColonyUserMetadata setUserEducation(String education) {
        this.education = education;
        return this;
    }

    public AdColonyUserMetadata setUserGender(String gender) {
        this.gender = gender;
        return this;
    }

    public AdColonyUserMetadata setUserLocation(Location location) {
        this.location = location;
        return this;
    }

    @Override
    public String toString() {
        return "AdColonyUserMetadata(age=" + age + ", education=" + education + ", gender=" + gender + ", location=" + location + ")";
    }
}
