/*
 * Location permission and coordinate handling, layered on PermissionActivity. On resume it runs
 * once per instance, and only while locationEnabled is true. It then either starts updates, when
 * they are wanted and ACCESS_FINE_LOCATION is held, or asks for that permission, and it copies
 * lastLocation into the static latitude and longitude. Permission results with this class's
 * request code are handled here and every other code goes to the superclass. A cancelled settings
 * dialog turns updates off, and pause, stop and destroy each call stopLocationUpdates. Position
 * fields are static, so every instance and subclass shares them.
 */
package com.quanotra.basemodule.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;

import com.google.android.material.snackbar.Snackbar;
import com.quanotra.basemodule.StringIds;

class LocationPermissionActivity extends PermissionActivity {

    private static final String TAG = LocationPermissionActivity.class.getSimpleName();
    /**
     * Represents a geographical location.
     */
    protected static Location lastLocation;
    /**
     * Static doubles default to 0.0; updateLastLocation overwrites them only when lastLocation is
     * non-null, so otherwise they keep their previous values.
     */
    protected static double latitude;
    protected static double longitude;
    private FusedLocationProviderClient fusedClient;
    private LocationCallback locationCallback;
    /**
     * Tracks the status of the location updates request.
     */
    protected boolean requestingUpdates = false;
    /**
     * Code for location permission request.
     */
    private static final int PERMISSION_REQUEST_CODE = 34;
    /**
     * Code for the location settings request.
     */
    private static final int REQUEST_CHECK_SETTINGS = 1;
    /**
     * Key for storing activity state in the Bundle.
     */
    private static final String KEY_REQUESTING_LOCATION_UPDATES = "requesting-location-updates";
    /**
     * Keys for storing activity state.
     */
    private static final String KEY_LOCATION = "location";
    private static final String KEY_LAST_UPDATED_TIME_STRING = "last-updated-time-string";
    /**
     * Time when the location was updated represented as a String.
     */
    private String lastUpdatedTime = "";
    /**
     * locationEnabled gates the onResume work, locationRequested limits it to one pass per
     * instance, and settingsDenied records that the settings dialog was cancelled.
     */
    private boolean locationEnabled;
    private boolean locationRequested;
    private boolean settingsDenied;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the settings-request code is handled; other codes get nothing beyond the superclass
        // call above.
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    Log.i(TAG, "User agreed to make required location settings changes.");
                    break;
                // Cancelling turns update requests off, so a later resume will not start them, and
                // the shared coordinates are refreshed from lastLocation.
                case Activity.RESULT_CANCELED:
                    Log.i(TAG, "User chose not to make required location settings changes.");
                    requestingUpdates = false;
                    settingsDenied = true;
                    updateLastLocation();
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called from onPause, onStop and onDestroy alike, so one teardown can reach
        // stopLocationUpdates up to three times in a row.
        stopLocationUpdates();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopLocationUpdates();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        Log.i(TAG, "onRequestPermissionResult");
        // Code 34 is the one requestLocationPermission sends. Any other code goes to
        // PermissionActivity, which passes it on to PermissionRequest.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Log.i(TAG, "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted.
                if (requestingUpdates) {
                    // A grant starts updates only if they were already wanted; otherwise the
                    // permission is simply kept.
                    Log.i(TAG, "Permission granted, updates requested, starting location updates");
                    startLocationUpdates();
                }
            } else {
                // Permission denied: tell the user why the permission is needed.
                showSnackbar(StringIds.locationRationale,
                        StringIds.openSettings, view -> openAppSettings(view));
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both early returns mean the block below runs at most once per instance. Example: on the
        // first resume with locationEnabled true, locationRequested becomes true; after a pause
        // and resume it returns here with no second permission prompt.
        if(!locationEnabled) {
            return;
        }
        if(locationRequested) {
            return;
        }
        locationRequested = true;
        // When permission is held but updates are not wanted, neither branch runs and only the
        // coordinates are refreshed.
        if (requestingUpdates && hasLocationPermission()) {
            startLocationUpdates();
        } else if (!hasLocationPermission()) {
            requestLocationPermission();
        }
        // Runs even right after a permission request, because the answer arrives later through
        // onRequestPermissionsResult.
        updateLastLocation();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Saved before the super call; the Location is stored as a Parcelable and may be null.
        savedInstanceState.putBoolean(KEY_REQUESTING_LOCATION_UPDATES, requestingUpdates);
        savedInstanceState.putParcelable(KEY_LOCATION, lastLocation);
        savedInstanceState.putString(KEY_LAST_UPDATED_TIME_STRING, lastUpdatedTime);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopLocationUpdates();
    }

    /**
     * Only fine location counts; coarse-only access returns false and leads to a new request in
     * onResume.
     */
    private boolean hasLocationPermission() {
        int permissionState = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    private void startLocationUpdates() {
        // The update source is never set up here, so reaching it fails.
        if (locationCallback != null) {
            throw null;
        }
    }

    /**
     * Stop location update in offline
     */
    private void stopLocationUpdates() {
        // There is nothing to stop unless updates were requested.
        if (!requestingUpdates) {
            return;
        }
        // The update client is never set up here, so reaching it fails.
        if(fusedClient!=null) {
            throw null;
        }
    }

    private void updateLastLocation() {
        if(lastLocation!=null) {
            latitude = lastLocation.getLatitude();
            longitude = lastLocation.getLongitude();
        }
    }

    /**
     * The package URI built from this app's package name opens the system details page for this
     * app, where the permission can still be granted after the user chose not to be asked again.
     */
    private void openAppSettings(View v) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package",
                getPackageName(), null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void requestLocationPermission() {
        // With a rationale due, the request waits for the user to tap OK on the snackbar;
        // otherwise it is made at once. Both paths use the same request code, so the answer lands
        // in onRequestPermissionsResult above.
        boolean shouldProvideRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION);

        // Provide an additional rationale to the user. This would happen if the user denied the
        // request previously, but didn't check the "Don't ask again" checkbox.
        if (shouldProvideRationale) {
            Log.i(TAG, "Displaying permission rationale to provide additional context.");
            showSnackbar(StringIds.locationRationale,
                    android.R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Request permission
                            ActivityCompat.requestPermissions(LocationPermissionActivity.this,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                    PERMISSION_REQUEST_CODE);
                        }
                    });
        } else {
            Log.i(TAG, "Requesting permission");
            // Request permission.
            ActivityCompat.requestPermissions(LocationPermissionActivity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * LENGTH_INDEFINITE keeps the snackbar on screen until its action is tapped or it is
     * dismissed.
     */
    private void showSnackbar(int message, int actionText, View.OnClickListener action) {
        // On the window's content view: findViewById may be narrowed to a subclass's container.
        Snackbar.make(getWindow().findViewById(android.R.id.content), message,
                Snackbar.LENGTH_INDEFINITE).setAction(actionText, action).show();
    }
}
