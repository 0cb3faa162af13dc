/*
 * Adds a fixed offset to another RectMeasure's result and never goes below zero. Nested offsets
 * collapse into one at construction, so equals and hashCode compare the innermost delegate and the
 * summed offset.
 */
package talnolor;

import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetShape implements RectMeasure {
    public final RectMeasure delegate;
    public final float offset;

    public OffsetShape(float f, RectMeasure measure) {
        // Flattens nested offsets into a single offset on the innermost measure
        while (measure instanceof OffsetShape) {
            // Example: new OffsetShape(2, new OffsetShape(3, m)) ends up with delegate m and
            // offset 5.
            f += ((OffsetShape) measure).offset;
            measure = ((OffsetShape) measure).delegate;
        }
        this.delegate = measure;
        this.offset = f;
    }

    @Override
    public final float measure(RectF rectF) {
        // Example: a delegate result of 4 with offset -6 gives 0 rather than -2.
        return Math.max(0.0f, this.delegate.measure(rectF) + this.offset);
    }

    @Override
    public final boolean equals(Object object) {
        boolean z = true;
        if (this == object) {
            return true;
        }
        if (!(object instanceof OffsetShape)) {
            return false;
        }
        OffsetShape other = (OffsetShape) object;
        if (!this.delegate.equals(other.delegate) || this.offset != other.offset) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // The float offset is boxed here, so the hash follows Float.hashCode.
        return Arrays.hashCode(new Object[]{this.delegate, this.offset});
    }
}
