// Stand-in for the permission library, written for this project.
package lib.permissions.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

/** Permission checks and the app relaunch. */
public final class Permissions {
    private static Context context;

    /** Keeps the application context of the last check or request, used by relaunch(String). */
    public static void keepContext(Context c) {
        if (c != null) {
            context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        }
    }

    /** True when every given permission is granted (also when none are given). */
    public static boolean areGranted(Context c, Permission... permissions) {
        keepContext(c);
        for (Permission p : permissions) {
            if (ContextCompat.checkSelfPermission(c, p.manifestName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Starts the package's launch activity in a fresh task, using the last kept context. */
    public static void relaunch(String packageName) {
        if (context == null) {
            Log.w("Permissions", "No context kept, cannot relaunch " + packageName);
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            Log.w("Permissions", "No launch intent for " + packageName);
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
