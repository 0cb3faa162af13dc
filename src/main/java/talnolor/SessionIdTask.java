/*
 * Looks up a session id only when analytics storage consent is granted, then passes a found id
 * with the request to bwe.D, or calls request.s(null) when none is found.
 */
package talnolor;

import android.os.RemoteException;

public final class SessionIdTask implements Runnable {
    public final gme analytics;
    public final zae request;

    public SessionIdTask(final gme analytics, final zae request) {
        this.request = request;
        this.analytics = analytics;
    }

    @Override
    public void run() {
        final gme analytics = this.analytics;

        njd l = analytics.l();
        final boolean t = l.e().t().i(vle.a.ANALYTICS_STORAGE);

        Long n = null;
        if (!t) {
            l.i().k.b("Analytics storage consent denied; will not get session id");

        } else {
            ihe o = l.e();
            // An id is read only when o(now) returns false and the stored value is nonzero; 0
            // counts as no id, so n stays null.
            if (!o.o(System.currentTimeMillis())) {
                ihe h = l.e();
                long v = h.r.a();

                boolean b = (v != 0L);
                if (b) {
                    long p = l.e().r.a();
                    Long v2 = p;
                    n = v2;
                }
            }
        }

        bje p = (bje) analytics.a_3;
        zae s = this.request;
        if (n != null) {

            bwe v = p.l;
            bje.e(v);
            v.D(s, n);

        } else try {
            s.s(null);

        } catch (final RemoteException e) {
            gge logger = p.i;
            bje.g(logger);
            logger.f.a(e, "getSessionId failed with exception");
        }

        return;
    }

}
