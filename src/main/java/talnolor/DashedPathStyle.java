/*
 * Wraps an Android DashPathEffect so it can be passed wherever a PathEffects value is expected.
 */
package talnolor;

import android.graphics.DashPathEffect;

public final class DashedPathStyle implements PathEffects {

    public final DashPathEffect dashEffect;

    public DashedPathStyle(DashPathEffect dashEffect) {
        this.dashEffect = dashEffect;
    }
}
