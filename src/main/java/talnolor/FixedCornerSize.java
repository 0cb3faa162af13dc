/*
 * Corner sizing that returns one fixed size for any rectangle, with equality and hashing based on
 * that size alone.
 */
package talnolor;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

public final class FixedCornerSize implements CornerSizing {
    public final float size;

    public FixedCornerSize(float size) {
        this.size = size;
    }

    @Override
    public float getCornerSize(@NonNull RectF rectF) {
        return this.size;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FixedCornerSize)) {
            return false;
        }
        final FixedCornerSize that = (FixedCornerSize) o;
        // Compared with ==, so two NaN sizes are not equal.
        return this.size == that.size;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.size});
    }
}
