// Stand-in for the permission library, written for this project.
package lib.permissions.core;

import android.Manifest;

/** A permission the app can ask for, holding its android.Manifest.permission string. */
public enum Permission {
    INTERNET(Manifest.permission.INTERNET),
    ACCESS_NETWORK_STATE(Manifest.permission.ACCESS_NETWORK_STATE),
    ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION);

    private final String name;

    Permission(String name) {
        this.name = name;
    }

    /** The platform permission string, e.g. "android.permission.INTERNET". */
    public String manifestName() {
        return name;
    }
}
