/*
 * Holds the two fields of an update answer, read by fromJson and passed on to the update dialog.
 */
package com.quanotra.basemodule.updatechecker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The newest release of an app as the update server describes it.
 */
public class UpdateInfo {

    public final String versionName;
    public final String downloadUrl;

    public UpdateInfo(String versionName, String downloadUrl) {
        this.versionName = versionName;
        this.downloadUrl = downloadUrl;
    }

    /**
     * Reads {"versionName":"1.1","downloadUrl":"..."}; both fields must be present.
     */
    public static UpdateInfo fromJson(JSONObject json) throws JSONException {
        // A missing key makes getString throw JSONException, which UpdateChecker.onResponse treats
        // like an unreadable answer.
        return new UpdateInfo(json.getString("versionName"), json.getString("downloadUrl"));
    }

    @Override
    public String toString() {
        return "UpdateInfo{versionName='" + versionName + "', downloadUrl='" + downloadUrl + "'}";
    }
}
