/*
 * Runs c.d0() on the owner's pue first, then looks up the record's twe by r.b and hands both to
 * controller.m when r.h.b() is null, or to controller.I otherwise.
 */
package talnolor;

public final class SessionLookupTask implements Runnable {
    public final y2e record;
    public final qje owner;

    public SessionLookupTask(final qje owner, final y2e record) {
        this.record = record;
        this.owner = owner;
    }

    @Override
    public void run() {
        final qje owner = this.owner;
        final pue c = owner.c;
        c.d0();

        y2e r = this.record;
        final Object v = r.h.b();
        final pue controller = owner.c;

        if (v == null) {
            final String s = r.b;
            bw9.j(s);

            final twe request = controller.N(s);
            // A null lookup result skips the call, so nothing happens for an unknown r.b.
            if (request != null) {
                controller.m(r, request);
            }

        } else {

            final String s = r.b;
            bw9.j(s);

            final twe request = controller.N(s);
            if (request != null) {
                controller.I(r, request);
            }
        }
    }
}
