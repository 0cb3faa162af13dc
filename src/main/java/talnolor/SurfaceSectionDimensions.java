/*
 * Holds four dimension floats for a surface section, with equality, hashing and text built field
 * by field.
 */
package talnolor;

public final class SurfaceSectionDimensions {
    public final float paddingLeftRight;
    public final float paddingTopBottom;
    public final float gapVertical;
    public final float borderRadius;

    public SurfaceSectionDimensions(float paddingLeftRight, float paddingTopBottom, float gapVertical, float borderRadius) {
        this.paddingLeftRight = paddingLeftRight;
        this.paddingTopBottom = paddingTopBottom;
        this.gapVertical = gapVertical;
        this.borderRadius = borderRadius;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SurfaceSectionDimensions)) {
            return false;
        }
        SurfaceSectionDimensions that = (SurfaceSectionDimensions) other;
        // Fields are compared in declaration order with DimensionUtils.compareFloats, and the
        // first mismatch returns false.
        if (!DimensionUtils.compareFloats(this.paddingLeftRight, that.paddingLeftRight)) {
            return false;
        }

        if (!DimensionUtils.compareFloats(this.paddingTopBottom, that.paddingTopBottom)) {
            return false;
        }

        if (!DimensionUtils.compareFloats(this.gapVertical, that.gapVertical)) {
            return false;
        }

        if (!DimensionUtils.compareFloats(this.borderRadius, that.borderRadius)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // The first hash is scaled by 31 and then combined with the second field and then the
        // third. The last field's hash is added unscaled.
        int result = Float.hashCode(this.paddingLeftRight);
        result = FloatHashing.combine(this.paddingTopBottom, result * 31, 31);
        result = FloatHashing.combine(this.gapVertical, result, 31);
        return Float.hashCode(this.borderRadius) + result;
    }

    @Override
    public final String toString() {
        String leftRight = DimensionUtils.toDpString(paddingLeftRight);
        String topBottom = DimensionUtils.toDpString(paddingTopBottom);
        String gap = DimensionUtils.toDpString(gapVertical);
        String radius = DimensionUtils.toDpString(borderRadius);
        // Each value is formatted by toDpString and placed after its field name, ending with ",
        // borderRadius=" and the radius followed by a closing parenthesis.
        StringBuilder builder = StringBuilderFactory2.create("DesignSystemGlobalDimensionsSurfaceLvl2SectionLvl3(paddingLeftRight=",
                leftRight, ", paddingTopBottom=", topBottom, ", gapVertical=");
        return StringFormatter.appendAll(builder, gap, ", borderRadius=", radius, ")");
    }
}
