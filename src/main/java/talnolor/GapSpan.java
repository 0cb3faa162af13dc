/*
 * Maps pattern item with type code 2 whose length is clamped at zero, so -3 becomes 0.0.
 */
package talnolor;

import com.google.android.gms.maps.model.PatternItem;

public final class GapSpan extends PatternItem {
    public final float length;

    public GapSpan(float f) {
        super(2, Math.max(f, 0.0f));
        this.length = Math.max(f, 0.0f);
    }

    @Override
    public final String toString() {
        return "[Gap: length=" + this.length + "]";
    }
}
