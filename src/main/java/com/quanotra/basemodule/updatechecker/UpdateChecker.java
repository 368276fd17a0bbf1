/*
 * Checks for a newer release in three steps. checkForUpdate builds the request url and queues it
 * on the application's Volley queue. onResponse parses the answer into an UpdateInfo and reads the
 * installed versionName. isNewer, with leadingNumber, then compares the two dotted versions. Every
 * failure along the way is logged and ends the check without a dialog, and the dialog appears only
 * for a strictly newer version.
 */
package com.quanotra.basemodule.updatechecker;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.quanotra.basemodule.BaseApplication;
import com.quanotra.basemodule.R;
import com.quanotra.basemodule.m.AppUtils;
import com.quanotra.basemodule.m.DialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the update server for the newest release of the app and offers it when it is newer than
 * the installed version. The server url is the setting "update_server_url", a string resource.
 */
public final class UpdateChecker {

    private static final String TAG = "UpdateChecker";

    private UpdateChecker() {
    }

    /**
     * Sends GET <update_server_url>?app=<appName> through the application's request queue. The
     * answer arrives later on the main thread; errors are only logged.
     */
    public static void checkForUpdate(final Activity activity, final String appName) {
        // Without the application there is no request queue to submit to.
        BaseApplication application = BaseApplication.getInstance();
        if (application == null) {
            AppUtils.logMessage(activity, true, TAG, "No application instance, update check skipped.");
            return;
        }
        if (appName == null || appName.isEmpty()) {
            AppUtils.logMessage(activity, true, TAG, "No app name, update check skipped.");
            return;
        }
        // appendQueryParameter encodes appName, so a name with spaces or '&' stays a single
        // parameter.
        String url = Uri.parse(activity.getString(R.string.update_server_url)).buildUpon()
                .appendQueryParameter("app", appName)
                .build()
                .toString();
        StringRequest request = new StringRequest(Request.Method.GET, url,
                response -> onResponse(activity, response),
                error -> AppUtils.logMessage(activity, true, TAG, "Update check failed for " + url + ": " + error));
        // Caching is off, so every check sees the server's current answer.
        request.setShouldCache(false);
        application.submitRequest(request, TAG);
    }

    private static void onResponse(Activity activity, String response) {
        UpdateInfo info;
        try {
            info = UpdateInfo.fromJson(new JSONObject(response));
        } catch (JSONException ex) {
            AppUtils.logMessage(activity, true, TAG, "Bad update answer: " + ex.getMessage());
            return;
        }
        String installed;
        try {
            installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            AppUtils.logMessage(activity, true, TAG, "Installed version unknown: " + ex.getMessage());
            return;
        }
        if (installed == null) {
            AppUtils.logMessage(activity, true, TAG, "Installed version has no name.");
            return;
        }
        // The answer arrives later, so the activity may be gone by then; no dialog is shown for a
        // finishing or destroyed activity.
        if (isNewer(info.versionName, installed) && !activity.isFinishing() && !activity.isDestroyed()) {
            DialogUtils.showUpdateDialog(activity, info);
        }
    }

    /**
     * True when candidate is a higher dotted version than current, comparing the parts as
     * numbers ("1.10" > "1.9"); missing parts count as 0 and a part's non-digit tail is ignored.
     */
    static boolean isNewer(String candidate, String current) {
        // Example: "1.10" against "1.9" gives parts [1,10] and [1,9]; the first parts tie and 10 >
        // 9 returns true. "2.0" against "2" pads the missing part with 0 and ends equal, so it
        // returns false.
        String[] a = candidate.trim().split("\\.");
        String[] b = current.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? leadingNumber(a[i]) : 0;
            long y = i < b.length ? leadingNumber(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static long leadingNumber(String part) {
        int end = 0;
        // At most 18 digits are read, so the value always fits a long (999999999999999999 <
        // Long.MAX_VALUE); "3-beta" gives 3, and an empty or non-numeric part gives 0.
        while (end < part.length() && end < 18 && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }
}
