/*
 * Value holder for three Dp sizes, a left padding, a top and bottom padding and a border radius,
 * with field-by-field equality, a hash and a readable string.
 */
package talnolor;

public final class DesignSystemGlobalDimensionsWrapperScrollOffsetLvl4 {
    public final float borderRadius;
    public final float paddingLeft;
    public final float paddingTopBottom;

    /**
     * Parameters come in the order paddingLeft, paddingTopBottom, borderRadius, unlike the field
     * declarations, which list borderRadius first; equals, hashCode and toString all follow this
     * parameter order.
     */
    public DesignSystemGlobalDimensionsWrapperScrollOffsetLvl4(float paddingLeft, float paddingTopBottom, float borderRadius) {
        this.paddingLeft = paddingLeft;
        this.paddingTopBottom = paddingTopBottom;
        this.borderRadius = borderRadius;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DesignSystemGlobalDimensionsWrapperScrollOffsetLvl4)) {
            return false;
        }
        DesignSystemGlobalDimensionsWrapperScrollOffsetLvl4 that = (DesignSystemGlobalDimensionsWrapperScrollOffsetLvl4) other;
        // Each size is compared with DimensionUtils.compareFloats, stopping at the first mismatch.
        if (!DimensionUtils.compareFloats(this.paddingLeft, that.paddingLeft)) {
            return false;
        }
        if (!DimensionUtils.compareFloats(this.paddingTopBottom, that.paddingTopBottom)) {
            return false;
        }
        if (!DimensionUtils.compareFloats(this.borderRadius, that.borderRadius)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // paddingLeft's float hash times 31 seeds the combine step for paddingTopBottom, and
        // borderRadius's hash is added last without scaling.
        return Float.hashCode(this.borderRadius) + FloatHashUtils.combine(this.paddingTopBottom, Float.hashCode(this.paddingLeft) * 31, 31);
    }

    @Override
    public final String toString() {
        String str = DimensionUtils.toDpString(this.paddingLeft);
        String str2 = DimensionUtils.toDpString(this.paddingTopBottom);
        String str3 = DimensionUtils.toDpString(this.borderRadius);
        // The prefix text and the first two formatted sizes go to StringBuilderFactory2.create,
        // and the formatted radius and closing parenthesis are passed to appendPair.
        return StringUtils3.appendPair(StringBuilderFactory2.create("DesignSystemGlobalDimensionsWrapperScrollOffsetLvl4(paddingLeft=", str, ", paddingTopBottom=", str2, ", borderRadius="), str3, ")");
    }
}
