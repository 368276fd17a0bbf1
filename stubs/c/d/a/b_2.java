// Stand-in for the permission library, written for this project.
package c.d.a;

import java.util.ArrayList;

/** Receives the per-permission outcome of a finished request. */
public interface b_2 {
    /**
     * granted: now granted; denied: refused, may be asked again; deniedForever: refused and the
     * system will not show the dialog again; asked: the ones put to the user by this request.
     */
    void J(ArrayList<c_2> granted, ArrayList<c_2> denied, ArrayList<c_2> deniedForever, ArrayList<c_2> asked);
}
