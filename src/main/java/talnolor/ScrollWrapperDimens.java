/*
 * Value holder for scroll wrapper dimensions in dp: horizontal padding, vertical padding and
 * border radius. equals, hashCode and toString all handle them in that order.
 */
package talnolor;

public final class ScrollWrapperDimens {
    public final float borderRadius;

    public final float paddingLeftRight;

    public final float paddingTopBottom;

    /**
     * The parameter order is horizontal padding, then vertical padding, then border radius.
     */
    public ScrollWrapperDimens(float paramFloat1, float paramFloat2, float paramFloat3) {
        this.paddingLeftRight = paramFloat1;
        this.paddingTopBottom = paramFloat2;
        this.borderRadius = paramFloat3;
    }

    @Override
    public boolean equals(Object paramObject) {
        if (this == paramObject)
            return true;
        if (!(paramObject instanceof ScrollWrapperDimens))
            return false;
        ScrollWrapperDimens other = (ScrollWrapperDimens) paramObject;
        // Each field goes through Dp.compareFloats, and the method returns false at the first
        // mismatch.
        if (!Dp.compareFloats(this.paddingLeftRight, other.paddingLeftRight))
            return false;
        if (!Dp.compareFloats(this.paddingTopBottom, other.paddingTopBottom))
            return false;
        if (!Dp.compareFloats(this.borderRadius, other.borderRadius))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // paddingLeftRight's hash times 31 is combined with paddingTopBottom through
        // FloatHashing.combine. borderRadius's plain hash is then added.
        int i = Float.hashCode(this.paddingLeftRight) * 31;
        int hash = FloatHashing.combine(this.paddingTopBottom, i, 31);
        return Float.hashCode(this.borderRadius) + hash;
    }

    @Override
    public String toString() {
        String str1 = Dp.toDpString(this.paddingLeftRight);
        String str2 = Dp.toDpString(this.paddingTopBottom);
        String str3 = Dp.toDpString(this.borderRadius);
        return StringUtils3.appendPair(StringBuilders.start("DesignSystemGlobalDimensionsWrapperScrollLvl4(paddingLeftRight=", str1, ", paddingTopBottom=", str2, ", borderRadius="), str3, ")");
    }
}
