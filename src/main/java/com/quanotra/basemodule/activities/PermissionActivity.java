package com.quanotra.basemodule.activities;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import c.d.a.a_2;
import c.d.a.b_2;
import c.d.a.c_2;
import c.d.a.d_2;
import c.d.a.e;

import com.quanotra.basemodule.StringIds;
import com.quanotra.basemodule.i.ConfirmDialog;
import com.quanotra.basemodule.m.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs permission requests through d_2 and gets per-permission outcomes in J.
 */
class PermissionActivity extends AppCompatActivity implements b_2 {

    private boolean permissionRequested;

    /**
     * Wires the rationale callback to a confirm dialog and the final callback to
     * onPermissionsResult.
     */
    private void requestPermissions(final c_2... permissions) {
        d_2
            .a()
            .i(permissions)
            .c(true)
            .d(token -> onRationaleShown(permissions, token))
            .e((allGranted, someDeniedForever) -> onPermissionsResult(permissions, allGranted, someDeniedForever)).b(PermissionActivity.this, null, null);
    }

    private void onRationaleShown(final c_2[] permissions, final a_2.a_3 token) {
        AppUtils.logMessage(this, false, "PermssionStatus", "Show dialog.");
        showRationaleDialog(token, permissions);
    }

    private void relaunchApp() {
        e.c(getPackageName());
    }

    private void onPermissionsResult(final c_2[] permissions, boolean allGranted, boolean someDeniedForever) {
        String perms = "\n";
        for(c_2 item : permissions) {
            perms += item.toString() + "\n";
        }
        // Logs each permission on its own line, then the overall flags.
        AppUtils.logMessage(this, false, "PermssionStatus", perms + " allPermissionsGranted [" + allGranted + "]" + " somePermissionsDeniedForever [" + someDeniedForever + "]");
        AppUtils.reportIfTestDevice(this, "PkgName", getPackageName());
        // The relaunch runs on the UI thread whatever the outcome.
        runOnUiThread(this::relaunchApp);
    }

    private void onRationaleDialogResult(final c_2[] permissions, int which,
                                         Object withSource) {
        // Only the positive button asks again for the same permissions. Any other choice drops the
        // request.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            requestPermissions(permissions);
        }
    }

    private void showRationaleDialog(final a_2.a_3 token, final c_2... permissions) {
        String headline = getString(StringIds.rationaleHeadline) + "\n" + getString(StringIds.rationaleDetails);
        ConfirmDialog.newInstance().show(this,
                getString(StringIds.rationaleTitle), headline,
                (which, withSource) -> onRationaleDialogResult(permissions, which, withSource));
    }

    @Override
    public void J(ArrayList<c_2> granted, ArrayList<c_2> denied, ArrayList<c_2> deniedForever, ArrayList<c_2> asked) {
        // Labels each permission with its outcome: Granted, Denied, DeniedForever or Asked.
        List<String> perms = new ArrayList<>();
        for(c_2 item : granted) {
            perms.add(item.toString() + " [Granted]");
        }
        for(c_2 item : denied) {
            perms.add(item.toString() + " [Denied]");
        }
        for(c_2 item: deniedForever) {
            perms.add(item.toString() + " [DeniedForever]");
        }
        for(c_2 item: asked) {
            perms.add(item.toString() + " [Asked]");
        }
        String[] toReturn = new String[perms.size()];
        toReturn = perms.toArray(toReturn);
    }

    public boolean checkPermissions(c_2... perms) {
        // Requests at most once per instance. After the first request this returns true without
        // checking, even if permission was denied.
        if(permissionRequested) {
            return true;
        }
        boolean permitted = e.b(PermissionActivity.this, perms);
        AppUtils.logMessage(this, false, "PermssionStatus", "Permission status is: " + permitted);
        // When the permissions are already granted, nothing is requested.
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
        // Every request code is forwarded to d_2. LocationPermissionActivity handles its own code
        // before reaching here.
        d_2.f(PermissionActivity.this, requestCode, permissions, grantResults);
    }
}
