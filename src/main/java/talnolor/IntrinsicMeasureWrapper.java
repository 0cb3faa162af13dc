/*
 * Wraps a Measurable so that measuring it yields a fixed-size placeable built from an intrinsic
 * dimension instead of a real measurement. The intrinsic queries and parent data pass straight
 * through to the wrapped measurable, and the dimension and intrinsic size given at construction
 * choose which intrinsic load asks for.
 */
package talnolor;

public final class IntrinsicMeasureWrapper implements EntityLookup {
    public final Measurable measurable;
    public final IntrinsicSize intrinsicSize;
    public final Dimension2 dimension;

    public IntrinsicMeasureWrapper(Measurable measurable, IntrinsicSize intrinsicSize, Dimension2 dimension2) {
        this.measurable = measurable;
        this.intrinsicSize = intrinsicSize;
        this.dimension = dimension2;
    }

    @Override
    public final int minIntrinsicHeight(int i) {
        return this.measurable.minIntrinsicHeight(i);
    }

    @Override
    public final int maxIntrinsicHeight(int i) {
        return this.measurable.maxIntrinsicHeight(i);
    }

    @Override
    public final ScalableLayout load(long constraints) {
        // 32767 is the fallback size for the other axis when the constraints leave that axis
        // unbounded.
        int i = 32767;
        int maxIntrinsicWidth;
        int maxIntrinsicHeight;
        // For Width, the intrinsic width is taken at the constraints' max height, and the height
        // is that max height if bounded. For example, a bounded max height of 100 and a max
        // intrinsic width of 40 give FixedSizePlaceable(40, 100). The else branch mirrors this
        // with the axes swapped.
        if (this.dimension == Dimension2.Width) {
            if (this.intrinsicSize == IntrinsicSize.Max) {
                maxIntrinsicHeight = this.measurable.maxIntrinsicWidth(ConstraintBits.getMaxHeight(constraints));
            } else {
                maxIntrinsicHeight = this.measurable.minIntrinsicWidth(ConstraintBits.getMaxHeight(constraints));
            }
            if (ConstraintBits.hasBoundedHeight(constraints)) {
                i = ConstraintBits.getMaxHeight(constraints);
            }
            return new FixedSizePlaceable(maxIntrinsicHeight, i);
        } else {
            if (this.intrinsicSize == IntrinsicSize.Max) {
                maxIntrinsicWidth = this.measurable.maxIntrinsicHeight(ConstraintBits.getMaxWidth(constraints));
            } else {
                maxIntrinsicWidth = this.measurable.minIntrinsicHeight(ConstraintBits.getMaxWidth(constraints));
            }
            if (ConstraintBits.hasBoundedWidth(constraints)) {
                i = ConstraintBits.getMaxWidth(constraints);
            }
            return new FixedSizePlaceable(i, maxIntrinsicWidth);
        }
    }

    @Override
    public final int minIntrinsicWidth(int i) {
        return this.measurable.minIntrinsicWidth(i);
    }

    @Override
    public final Object getParentData() {
        return this.measurable.getParentData();
    }

    @Override
    public final int maxIntrinsicWidth(int i) {
        return this.measurable.maxIntrinsicWidth(i);
    }
}
