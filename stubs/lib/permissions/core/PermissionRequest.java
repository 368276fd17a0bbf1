// Stand-in for the permission library, written for this project.
package lib.permissions.core;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One permission request: PermissionRequest.create().permissions(perms).onlyMissing(..)
 * .onRationale(..).onResult(..).request(activity, null, null).
 */
public final class PermissionRequest {
    /** Gets the overall outcome once the request is over. */
    @FunctionalInterface
    public interface ResultCallback {
        void onResult(boolean allGranted, boolean someDeniedForever);
    }

    private static final int FIRST_CODE = 0x4D00;
    private static final Map<Integer, PermissionRequest> PENDING = new HashMap<>();
    private static int nextCode = FIRST_CODE;
    /** A rationale is shown once a process for each permission, so asking again after it requests. */
    private static final Set<Permission> RATIONALE_SHOWN = new HashSet<>();

    private List<Permission> permissions = new ArrayList<>();
    private boolean onlyMissing;
    private RationaleCallback rationale;
    private ResultCallback result;
    private Activity activity;
    private PermissionListener listener;
    private int code;
    private final ArrayList<Permission> asked = new ArrayList<>();

    private PermissionRequest() {
    }

    /** A new, empty request. */
    public static PermissionRequest create() {
        return new PermissionRequest();
    }

    /** The permissions to ask for. */
    public PermissionRequest permissions(Permission... perms) {
        permissions = new ArrayList<>(Arrays.asList(perms));
        return this;
    }

    /** When true, permissions already granted are not put to the user again. */
    public PermissionRequest onlyMissing(boolean onlyMissing) {
        this.onlyMissing = onlyMissing;
        return this;
    }

    /** Called instead of requesting when a rationale is due; the request waits on the token. */
    public PermissionRequest onRationale(RationaleCallback rationaleCallback) {
        rationale = rationaleCallback;
        return this;
    }

    /** Gets (allGranted, someDeniedForever) when the request is over. */
    public PermissionRequest onResult(ResultCallback resultCallback) {
        result = resultCallback;
        return this;
    }

    /**
     * Runs the request from the activity, whose onRequestPermissionsResult must hand the result to
     * onRequestPermissionsResult(..). requestCode: null picks one; listener: gets
     * onPermissionsChecked(..), null means the activity if it implements PermissionListener.
     */
    public void request(Activity activity, Integer requestCode, PermissionListener listener) {
        this.activity = activity;
        this.listener = listener != null ? listener : activity instanceof PermissionListener ? (PermissionListener) activity : null;
        Permissions.keepContext(activity);
        code = requestCode != null ? requestCode : nextCode();
        if (rationale != null) {
            for (Permission p : permissions) {
                if (!Permissions.areGranted(activity, p) && ActivityCompat.shouldShowRequestPermissionRationale(activity, p.manifestName())
                        && RATIONALE_SHOWN.add(p)) {
                    rationale.onRationale(new RationaleCallback.Token(this));
                    return;
                }
            }
        }
        askPlatform();
    }

    private static int nextCode() {
        nextCode = FIRST_CODE + ((nextCode - FIRST_CODE + 1) & 0xFF);
        return nextCode;
    }

    /** Asks the platform, or reports at once when there is nothing to ask. */
    void askPlatform() {
        asked.clear();
        for (Permission p : permissions) {
            if (!onlyMissing || !Permissions.areGranted(activity, p)) {
                asked.add(p);
            }
        }
        if (asked.isEmpty()) {
            report(null, null);
            return;
        }
        String[] names = new String[asked.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = asked.get(i).manifestName();
        }
        PENDING.put(code, this);
        ActivityCompat.requestPermissions(activity, names, code);
    }

    /** Hands a platform permission result to the request that asked with this code, if any. */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PermissionRequest request = PENDING.get(requestCode);
        if (request != null) {
            request.activity = activity;
            request.report(permissions, grantResults);
        }
    }

    /** Sorts the permissions by outcome and calls the callbacks. names null: nothing was answered. */
    void report(String[] names, int[] results) {
        if (PENDING.get(code) == this) {
            PENDING.remove(code);
        }
        boolean answered = names != null && results != null && results.length > 0;
        ArrayList<Permission> granted = new ArrayList<>();
        ArrayList<Permission> denied = new ArrayList<>();
        ArrayList<Permission> deniedForever = new ArrayList<>();
        for (Permission p : permissions) {
            boolean ok = Permissions.areGranted(activity, p);
            for (int i = 0; answered && i < names.length && i < results.length; i++) {
                ok |= p.manifestName().equals(names[i]) && results[i] == PackageManager.PERMISSION_GRANTED;
            }
            if (ok) {
                granted.add(p);
            } else if (!answered || ActivityCompat.shouldShowRequestPermissionRationale(activity, p.manifestName())) {
                denied.add(p);
            } else {
                deniedForever.add(p);
            }
        }
        if (result != null) {
            result.onResult(denied.isEmpty() && deniedForever.isEmpty(), !deniedForever.isEmpty());
        }
        if (listener != null) {
            listener.onPermissionsChecked(granted, denied, deniedForever, new ArrayList<>(asked));
        }
    }
}
