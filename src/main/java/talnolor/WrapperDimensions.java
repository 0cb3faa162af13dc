/*
 * Value holder for a wrapper's horizontal padding, vertical padding and border radius in Dp. It
 * provides field-by-field equality, a combined hash and a readable string.
 */
package talnolor;

public final class WrapperDimensions {

    public final float paddingLeftRight;
    public final float paddingTopBottom;

    public final float borderRadius;

    @Override
    public final boolean equals(Object param1Object) {
        if (this == param1Object)
            return true;
        if (!(param1Object instanceof WrapperDimensions))
            return false;
        // The nested ternaries compare paddingLeftRight, then paddingTopBottom, then borderRadius
        // with DpUtils.compareFloats, and stop at the first mismatch.
        return DpUtils.compareFloats(this.paddingLeftRight, ((WrapperDimensions)param1Object).paddingLeftRight) ?
                (DpUtils.compareFloats(this.paddingTopBottom, ((WrapperDimensions)param1Object).paddingTopBottom) ?
                        DpUtils.compareFloats(this.borderRadius, ((WrapperDimensions)param1Object).borderRadius) : false) : false;
    }

    @Override
    public final int hashCode() {
        // The hash of paddingLeftRight times 31 is combined with paddingTopBottom by
        // FloatHashing.hash using 31. The hash of borderRadius is then added.
        return Float.hashCode(this.borderRadius) + FloatHashing.hash(this.paddingTopBottom, Float.hashCode(this.paddingLeftRight) * 31, 31);
    }

    @Override
    public final String toString() {
        String str1 = DpUtils.toDpString(this.paddingLeftRight);
        String str2 = DpUtils.toDpString(this.paddingTopBottom);
        String str3 = DpUtils.toDpString(this.borderRadius);
        // The label names DesignSystemGlobalDimensionsWrapperLvl4, not this class, and each value
        // is formatted by DpUtils.toDpString.
        StringBuilder stringBuilder = StringBuilderFactory2.of("DesignSystemGlobalDimensionsWrapperLvl4(paddingLeftRight=", str1, ", paddingTopBottom=", str2,
                ", borderRadius=");
        return StringUtils3.appendPair(stringBuilder, str3, ")");
    }

    public WrapperDimensions(float paddingLeftRight, float paddingTopBottom, float borderRadius) {
        this.paddingLeftRight = paddingLeftRight;
        this.paddingTopBottom = paddingTopBottom;
        this.borderRadius = borderRadius;
    }
}
