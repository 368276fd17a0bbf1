// Stand-in for the permission library, written for this project.
package c.d.a;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One permission request: d_2.a().i(perms).c(..).d(..).e(..).b(activity, null, null). */
public final class d_2 {
    /** Gets the overall outcome once the request is over. */
    @FunctionalInterface
    public interface b_3 {
        void a(boolean allGranted, boolean someDeniedForever);
    }

    private static final int FIRST_CODE = 0x4D00;
    private static final Map<Integer, d_2> PENDING = new HashMap<>();
    private static int nextCode = FIRST_CODE;
    /** A rationale is shown once a process for each permission, so asking again after it requests. */
    private static final java.util.Set<c_2> RATIONALE_SHOWN = new java.util.HashSet<>();

    private List<c_2> permissions = new ArrayList<>();
    private boolean onlyMissing;
    private a_2 rationale;
    private b_3 result;
    private Activity activity;
    private b_2 listener;
    private int code;
    private final ArrayList<c_2> asked = new ArrayList<>();

    private d_2() {
    }

    /** A new, empty request. */
    public static d_2 a() {
        return new d_2();
    }

    /** The permissions to ask for. */
    public d_2 i(c_2... perms) {
        permissions = new ArrayList<>(Arrays.asList(perms));
        return this;
    }

    /** When true, permissions already granted are not put to the user again. */
    public d_2 c(boolean onlyMissing) {
        this.onlyMissing = onlyMissing;
        return this;
    }

    /** Called instead of requesting when a rationale is due; the request waits on the token. */
    public d_2 d(a_2 rationaleCallback) {
        rationale = rationaleCallback;
        return this;
    }

    /** Gets (allGranted, someDeniedForever) when the request is over. */
    public d_2 e(b_3 resultCallback) {
        result = resultCallback;
        return this;
    }

    /**
     * Runs the request from the activity, whose onRequestPermissionsResult must hand the result to
     * f(..). requestCode: null picks one; listener: gets J(..), null means the activity if it
     * implements b_2.
     */
    public void b(Activity activity, Integer requestCode, b_2 listener) {
        this.activity = activity;
        this.listener = listener != null ? listener : activity instanceof b_2 ? (b_2) activity : null;
        e.a(activity);
        code = requestCode != null ? requestCode : nextCode();
        if (rationale != null) {
            for (c_2 p : permissions) {
                if (!e.b(activity, p) && ActivityCompat.shouldShowRequestPermissionRationale(activity, p.a())
                        && RATIONALE_SHOWN.add(p)) {
                    rationale.a(new a_2.a_3(this));
                    return;
                }
            }
        }
        h();
    }

    private static int nextCode() {
        nextCode = FIRST_CODE + ((nextCode - FIRST_CODE + 1) & 0xFF);
        return nextCode;
    }

    /** Asks the platform, or reports at once when there is nothing to ask. */
    void h() {
        asked.clear();
        for (c_2 p : permissions) {
            if (!onlyMissing || !e.b(activity, p)) {
                asked.add(p);
            }
        }
        if (asked.isEmpty()) {
            g(null, null);
            return;
        }
        String[] names = new String[asked.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = asked.get(i).a();
        }
        PENDING.put(code, this);
        ActivityCompat.requestPermissions(activity, names, code);
    }

    /** Hands a platform permission result to the request that asked with this code, if any. */
    public static void f(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        d_2 request = PENDING.get(requestCode);
        if (request != null) {
            request.activity = activity;
            request.g(permissions, grantResults);
        }
    }

    /** Sorts the permissions by outcome and calls the callbacks. names null: nothing was answered. */
    void g(String[] names, int[] results) {
        if (PENDING.get(code) == this) {
            PENDING.remove(code);
        }
        boolean answered = names != null && results != null && results.length > 0;
        ArrayList<c_2> granted = new ArrayList<>();
        ArrayList<c_2> denied = new ArrayList<>();
        ArrayList<c_2> deniedForever = new ArrayList<>();
        for (c_2 p : permissions) {
            boolean ok = e.b(activity, p);
            for (int i = 0; answered && i < names.length && i < results.length; i++) {
                ok |= p.a().equals(names[i]) && results[i] == PackageManager.PERMISSION_GRANTED;
            }
            if (ok) {
                granted.add(p);
            } else if (!answered || ActivityCompat.shouldShowRequestPermissionRationale(activity, p.a())) {
                denied.add(p);
            } else {
                deniedForever.add(p);
            }
        }
        if (result != null) {
            result.a(denied.isEmpty() && deniedForever.isEmpty(), !deniedForever.isEmpty());
        }
        if (listener != null) {
            listener.J(granted, denied, deniedForever, new ArrayList<>(asked));
        }
    }
}
