/*
 * Intrinsic size queries and parent data pass straight through to the wrapped measurable. load
 * sizes a placeable along the chosen dimension from the measurable's min or max intrinsic size.
 * The cross axis takes the maximum constraint when it is bounded, and 32767 otherwise.
 */
package talnolor;

/**
 * Measures the wrapped measurable to its intrinsic width or height.
 */
public final class IntrinsicSizeModifier implements EntityLookup {

    public final Measurable measurable;
    public final IntrinsicBound sizeMode;
    public final IntrinsicDimension dimension;

    public IntrinsicSizeModifier(Measurable mTMeasurable, IntrinsicBound sizeMode, IntrinsicDimension dimension) {
        this.measurable = mTMeasurable;
        this.sizeMode = sizeMode;
        this.dimension = dimension;
    }

    @Override
    public final int minIntrinsicWidth(int height) {
        return measurable.minIntrinsicWidth(height);
    }

    @Override
    public final int maxIntrinsicWidth(int height) {
        return measurable.maxIntrinsicWidth(height);
    }

    @Override
    public final int minIntrinsicHeight(int width) {
        return measurable.minIntrinsicHeight(width);
    }

    @Override
    public final Object getParentData() {
        return measurable.getParentData();
    }

    @Override
    public final int maxIntrinsicHeight(int width) {
        return measurable.maxIntrinsicHeight(width);
    }

    @Override
    public final ScalableLayout load(long constraints) {
        if (dimension == IntrinsicDimension.Width) {
            // Max uses the max intrinsic width and any other bound uses the min. Either way the
            // measurable is queried with the max height constraint.
            int width = sizeMode == IntrinsicBound.Max
                    ? measurable.maxIntrinsicWidth(Constraints.getMaxHeight(constraints))
                    : measurable.minIntrinsicWidth(Constraints.getMaxHeight(constraints));
            // Example: unbounded height with a max intrinsic width of 120 yields a 120 x 32767
            // placeable.
            int height = Constraints.hasBoundedHeight(constraints) ? Constraints.getMaxHeight(constraints) : 32767;
            return new IntrinsicPlaceable(width, height);
        }
        // Any dimension other than Width takes this height path. Example: bounded max width 200 in
        // Min mode with a min intrinsic height of 48 yields 200 x 48.
        int height = sizeMode == IntrinsicBound.Max
                ? measurable.maxIntrinsicHeight(Constraints.getMaxWidth(constraints))
                : measurable.minIntrinsicHeight(Constraints.getMaxWidth(constraints));
        int width = Constraints.hasBoundedWidth(constraints) ? Constraints.getMaxWidth(constraints) : 32767;
        return new IntrinsicPlaceable(width, height);
    }
}
