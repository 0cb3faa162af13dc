/*
 * a() returns true only when sessionData.b is null or empty and the logger's q(3) is true; e.g. b
 * = "x" gives false without checking q.
 */
package talnolor;

import android.text.TextUtils;

public final class SessionStateChecker {
    public final bje sessionData;

    public SessionStateChecker(bje sessionData) {
        this.sessionData = sessionData;
    }

    public boolean a() {
        bje sessionData = this.sessionData;

        if (TextUtils.isEmpty(sessionData.b)) {
            gge d = sessionData.i;
            bje.g(d);

            if (d.q(3)) {
                return true;
            }
        }

        return false;
    }
}
