// Stand-in for the permission library, written for this project.
package lib.permissions.core;

import java.util.ArrayList;

/** Receives the per-permission outcome of a finished request. */
public interface PermissionListener {
    /**
     * granted: now granted; denied: refused, may be asked again; deniedForever: refused and the
     * system will not show the dialog again; asked: the ones put to the user by this request.
     */
    void onPermissionsChecked(ArrayList<Permission> granted, ArrayList<Permission> denied, ArrayList<Permission> deniedForever, ArrayList<Permission> asked);
}
