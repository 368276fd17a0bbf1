// Stand-in for the permission library, written for this project.
package lib.permissions.core;

/** Called before requesting when the platform says a rationale should be shown first. */
@FunctionalInterface
public interface RationaleCallback {
    void onRationale(Token token);

    /** Holds a request that waits on the rationale: continue it with proceed(), drop it with cancel(). */
    final class Token {
        private final PermissionRequest request;
        private boolean used;

        Token(PermissionRequest request) {
            this.request = request;
        }

        /** Goes on and asks the platform for the permissions. Only the first proceed() or cancel() counts. */
        public void proceed() {
            if (!used) {
                used = true;
                request.askPlatform();
            }
        }

        /** Drops the request and reports it with nothing newly granted. */
        public void cancel() {
            if (!used) {
                used = true;
                request.report(null, null);
            }
        }
    }
}
