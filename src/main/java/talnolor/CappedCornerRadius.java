/*
 * Returns a corner radius for a rectangle: the configured radius, but never more than half the
 * rectangle's shorter side. Two instances are equal when their radius values compare equal.
 */
package talnolor;

import android.graphics.RectF;

import java.util.Arrays;

public final class CappedCornerRadius implements CornerRadiusProvider {

    public final float radius;

    public CappedCornerRadius(float radius) {
        this.radius = radius;
    }

    @Override
    public final float getCornerRadius(RectF rectF) {
        // Half the shorter side is the largest radius that fits; e.g. a 100x40 rect gives the cap
        // min(50, 20) = 20, so radius 30 returns 20 while radius 10 stays 10.
        float cornerRadiusCap = Math.min(rectF.width() / 2f, rectF.height() / 2f);
        return Math.min(radius, cornerRadiusCap);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CappedCornerRadius)) return false;
        CappedCornerRadius that = (CappedCornerRadius) o;
        // Compared as Float.equals does, matching hashCode: NaN equals itself and 0.0
        // differs from -0.0.
        return Float.compare(radius, that.radius) == 0;
    }

    @Override
    public final int hashCode() {
        // A one-element array hashes to 31 + Float.hashCode(radius), which agrees with the
        // Float.compare test in equals.
        return Arrays.hashCode(new Object[]{Float.valueOf(radius)});
    }
}
