package talnolor;

import androidx.compose.ui.Modifier;

/**
 * Base modifier node whose four intrinsic-size queries are final. Each forwards to the given
 * measurable with the same size argument and ignores the scope, so this node never alters
 * intrinsic sizes.
 */
public abstract class IntrinsicSizeModifierNode extends Modifier.Node implements IntrinsicSizeMeasurePolicy {
    @Override
    public final int maxIntrinsicWidth(PlaceableData scope, Measurable measurable, int i) {
        return measurable.maxIntrinsicWidth(i);
    }
    @Override
    public final int maxIntrinsicHeight(PlaceableData scope, Measurable measurable, int i) {
        return measurable.maxIntrinsicHeight(i);
    }
    @Override
    public final int minIntrinsicHeight(PlaceableData scope, Measurable measurable, int i) {
        return measurable.minIntrinsicHeight(i);
    }
    @Override
    public final int minIntrinsicWidth(PlaceableData scope, Measurable measurable, int i) {
        return measurable.minIntrinsicWidth(i);
    }
}
