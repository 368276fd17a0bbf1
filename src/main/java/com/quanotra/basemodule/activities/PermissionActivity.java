/*
 * Asks for runtime permissions through the lib.permissions library. checkPermissions returns at
 * once when a request was already made by this instance or when everything is granted; otherwise
 * it starts a request limited to missing permissions. The library then either hands over a
 * rationale token, which opens a confirm dialog whose positive button starts the request again, or
 * reports a final result, which is logged and followed by an app relaunch on the main thread.
 * System permission results are all handed to PermissionRequest.
 */
package com.quanotra.basemodule.activities;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quanotra.basemodule.StringIds;
import com.quanotra.basemodule.i.ConfirmDialog;
import com.quanotra.basemodule.m.AppUtils;

import java.util.ArrayList;
import java.util.List;

import lib.permissions.core.Permission;
import lib.permissions.core.PermissionListener;
import lib.permissions.core.PermissionRequest;
import lib.permissions.core.Permissions;
import lib.permissions.core.RationaleCallback;

/**
 * Runs permission requests through PermissionRequest and gets per-permission outcomes in
 * onPermissionsChecked.
 */
class PermissionActivity extends AppCompatActivity implements PermissionListener {

    /**
     * Set before the first request, so later checkPermissions calls return true without checking
     * anything.
     */
    private boolean permissionRequested;

    /**
     * onlyMissing(true) limits the system prompt to permissions not yet granted.
     */
    private void requestPermissions(final Permission... permissions) {
        PermissionRequest
            .create()
            .permissions(permissions)
            .onlyMissing(true)
            .onRationale(token -> onRationaleShown(permissions, token))
            .onResult((allGranted, someDeniedForever) -> onPermissionsResult(permissions, allGranted, someDeniedForever)).request(PermissionActivity.this, null, null);
    }

    private void onRationaleShown(final Permission[] permissions, final RationaleCallback.Token token) {
        AppUtils.logMessage(this, false, "PermssionStatus", "Show dialog.");
        showRationaleDialog(token, permissions);
    }

    private void relaunchApp() {
        Permissions.relaunch(getPackageName());
    }

    /**
     * Lists the permission names one per line and logs them with both flags. The app is then
     * relaunched whatever the outcome, and runOnUiThread runs that at once on the main thread or
     * posts it there.
     */
    private void onPermissionsResult(final Permission[] permissions, boolean allGranted, boolean someDeniedForever) {
        String perms = "\n";
        for(Permission item : permissions) {
            perms += item.toString() + "\n";
        }
        AppUtils.logMessage(this, false, "PermssionStatus", perms + " allPermissionsGranted [" + allGranted + "]" + " somePermissionsDeniedForever [" + someDeniedForever + "]");
        AppUtils.reportIfTestDevice(this, "PkgName", getPackageName());
        runOnUiThread(this::relaunchApp);
    }

    private void onRationaleDialogResult(final Permission[] permissions, int which,
                                         Object withSource) {
        // Only the positive button asks again; any other button leaves the permissions as they
        // are.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            requestPermissions(permissions);
        }
    }

    private void showRationaleDialog(final RationaleCallback.Token token, final Permission... permissions) {
        // The headline and details strings are joined by a newline into one dialog message.
        String headline = getString(StringIds.rationaleHeadline) + "\n" + getString(StringIds.rationaleDetails);
        ConfirmDialog.newInstance().show(this,
                getString(StringIds.rationaleTitle), headline,
                (which, withSource) -> onRationaleDialogResult(permissions, which, withSource));
    }

    @Override
    public void onPermissionsChecked(ArrayList<Permission> granted, ArrayList<Permission> denied, ArrayList<Permission> deniedForever, ArrayList<Permission> asked) {
        List<String> perms = new ArrayList<>();
        for(Permission item : granted) {
            perms.add(item.toString() + " [Granted]");
        }
        for(Permission item : denied) {
            perms.add(item.toString() + " [Denied]");
        }
        for(Permission item: deniedForever) {
            perms.add(item.toString() + " [DeniedForever]");
        }
        for(Permission item: asked) {
            perms.add(item.toString() + " [Asked]");
        }
        String[] toReturn = new String[perms.size()];
        toReturn = perms.toArray(toReturn);
    }

    /**
     * Returns false only after starting a request, so callers get the outcome later through
     * onPermissionsResult rather than from this return value.
     */
    public boolean checkPermissions(Permission... perms) {
        if(permissionRequested) {
            return true;
        }
        boolean permitted = Permissions.areGranted(PermissionActivity.this, perms);
        AppUtils.logMessage(this, false, "PermssionStatus", "Permission status is: " + permitted);
        if(permitted) {
            return true;
        }
        if(permitted==false) {
            permissionRequested = true;
            requestPermissions(perms);
        }
        return permitted;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every request code is forwarded to PermissionRequest. LocationPermissionActivity handles
        // its own code before reaching here.
        PermissionRequest.onRequestPermissionsResult(PermissionActivity.this, requestCode, permissions, grantResults);
    }
}
