/*
 * Supplies the vertical-align and weight layout modifiers from a stateless singleton. Each method
 * chains a new element onto the given modifier through its d method.
 */
package talnolor;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.VerticalAlignElement;

public final class LayoutModifiers implements WeightScope, VerticalAlignScope {
    public static final LayoutModifiers INSTANCE = new LayoutModifiers();

    @Override
    public final androidx.compose.ui.f verticalAlign(androidx.compose.ui.f modifier, Alignments.Vertical alignment) {
        return modifier.d(new VerticalAlignElement(alignment));
    }

    @Override
    public final androidx.compose.ui.f weight(androidx.compose.ui.f modifier, float f, boolean z) {
        // Only positive weights pass; 0, negatives and NaN throw. For example, weight 0 gives
        // "invalid weight 0.0; must be greater than zero". Positive infinity is capped at
        // Float.MAX_VALUE.
        if (f > 0.0d) {
            return modifier.d(new LayoutWeightElement(ConstraintMath.coerceAtMost(f, Float.MAX_VALUE), z));
        }
        throw new IllegalArgumentException(("invalid weight " + f + "; must be greater than zero").toString());
    }
}
