// Stand-in for the permission library, written for this project.
package c.d.a;

/** Called before requesting when the platform says a rationale should be shown first. */
@FunctionalInterface
public interface a_2 {
    void a(a_3 token);

    /** Holds a request that waits on the rationale: continue it with a(), drop it with b(). */
    final class a_3 {
        private final d_2 request;
        private boolean used;

        a_3(d_2 request) {
            this.request = request;
        }

        /** Goes on and asks the platform for the permissions. Only the first a() or b() counts. */
        public void a() {
            if (!used) {
                used = true;
                request.h();
            }
        }

        /** Drops the request and reports it with nothing newly granted. */
        public void b() {
            if (!used) {
                used = true;
                request.g(null, null);
            }
        }
    }
}
