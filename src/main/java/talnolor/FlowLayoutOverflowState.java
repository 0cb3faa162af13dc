package talnolor;

/**
 * The state associated with the overflow indicators of a flow layout.
 *
 * @param type overflow type associated with this state
 * @param minLinesToShowCollapse number of lines after which the end indicator may be used
 * @param minCrossAxisSizeToShowCollapse cross axis size from which the end indicator may be used
 */
public final class FlowLayoutOverflowState {
    public EntityLookup startPlaceable;
    public ScalableLayout startMeasurable;
    public EntityLookup endPlaceable;
    public ScalableLayout endMeasurable;
    public IntPair startLayout;
    public IntPair endLayout;
    public final FlowLayoutOverflow.OverflowType type;
    public final int minLinesToShowCollapse;
    public final int minCrossAxisSizeToShowCollapse;

    public FlowLayoutOverflowState(FlowLayoutOverflow.OverflowType aVar, int i, int i2) {
        type = aVar;
        minLinesToShowCollapse = i;
        minCrossAxisSizeToShowCollapse = i2;
    }

    public final void measureIndicators(Measurable measurable, Measurable measurable2, long j) {
        // Intrinsic sizes are measured against horizontal-orientation constraints; the indicator's
        // width comes from the max height and its height from that width.
        long constraints = OrientationConstraints.of(j, LayoutOrientation.Horizontal);
        if (measurable != null) {
            int maxHeight = ConstraintsUtil.maxHeight(constraints);
            Arrangements.Horizontal arrangement = FlowLayoutDefaults.horizontalArrangement;
            int width = measurable.minIntrinsicWidth(maxHeight);
            long size = IntPair.pack(width, measurable.minIntrinsicHeight(width));
            startLayout = new IntPair(size);
            startPlaceable = measurable instanceof EntityLookup ? (EntityLookup) measurable : null;
            // Only the measured size and the placeable are kept; the measurable reference is
            // cleared each time an indicator is measured.
            startMeasurable = null;
        }
        if (measurable2 != null) {
            int maxHeight2 = ConstraintsUtil.maxHeight(constraints);
            Arrangements.Horizontal arrangement2 = FlowLayoutDefaults.horizontalArrangement;
            int width2 = measurable2.minIntrinsicWidth(maxHeight2);
            long size2 = IntPair.pack(width2, measurable2.minIntrinsicHeight(width2));
            endLayout = new IntPair(size2);
            endPlaceable = measurable2 instanceof EntityLookup ? (EntityLookup) measurable2 : null;
            endMeasurable = null;
        }
    }

    /**
     * Chooses the indicator size for the given line and remaining cross axis size. Types with
     * ordinal 0 and 1 have none; ordinal 2 uses the start indicator when requested; ordinal 3 also
     * uses the end indicator once [minLinesToShowCollapse] and [minCrossAxisSizeToShowCollapse]
     * are reached.
     */
    public final IntPair pickIndicator(int i, int i2, boolean preferStart) {
        int ordinal = type.ordinal();
        IntPair indicator = null;
        // Type ordinals 0 and 1 return null; any ordinal above 3 throws IllegalPayloadException.
        if (ordinal != 0 && ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    throw new IllegalPayloadException();
                }
                if (preferStart) {
                    indicator = startLayout;
                } else if (i + 1 >= minLinesToShowCollapse && i2 >= minCrossAxisSizeToShowCollapse) {
                    indicator = endLayout;
                }
            } else if (preferStart) {
                indicator = startLayout;
            }
        }
        return indicator;
    }

    @Override
    public final int hashCode() {
        // Only type and the two thresholds take part in hashCode and equals, so the measured
        // indicators do not affect equality.
        return Integer.hashCode(minCrossAxisSizeToShowCollapse) + IntHashing.hash(minLinesToShowCollapse, type.hashCode() * 31, 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        boolean z = false;
        if (obj instanceof FlowLayoutOverflowState) {
            FlowLayoutOverflowState other = (FlowLayoutOverflowState) obj;
            FlowLayoutOverflow.OverflowType otherType = other.type;
            if (type == otherType) {
                if (minLinesToShowCollapse == other.minLinesToShowCollapse) {
                    int minCrossAxisSizeToShowCollapse = this.minCrossAxisSizeToShowCollapse;
                    if (minCrossAxisSizeToShowCollapse == other.minCrossAxisSizeToShowCollapse) {
                        z = true;
                    }
                }
            }
        }
        return z;
    }

    @Override
    public final String toString() {
        return "FlowLayoutOverflowState(type=" + this.type + ", minLinesToShowCollapse=" + this.minLinesToShowCollapse + ", minCrossAxisSizeToShowCollapse=" + this.minCrossAxisSizeToShowCollapse + ')';
    }
}
