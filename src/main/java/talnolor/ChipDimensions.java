/*
 * Immutable pair of Dp values for a chip, its border width and border radius. Equality compares
 * both values through Dp.areEqual, and toString formats each one with Dp.toString.
 */
package talnolor;

public final class ChipDimensions {
    public final float borderWidth;
    public final float borderRadius;

    public ChipDimensions(float borderWidth, float borderRadius) {
        this.borderWidth = borderWidth;
        this.borderRadius = borderRadius;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChipDimensions)) {
            return false;
        }
        ChipDimensions chipDimensions = (ChipDimensions) obj;
        // Both dimensions must match under Dp.areEqual; the two fields are checked in order, so
        // width is compared first.
        return Dp.areEqual(this.borderWidth, chipDimensions.borderWidth)
                && Dp.areEqual(this.borderRadius, chipDimensions.borderRadius);
    }

    @Override
    public final int hashCode() {
        // Combines the two floats as 31 * hash(borderWidth) + hash(borderRadius), so swapping
        // width and radius usually gives a different hash.
        return Float.hashCode(this.borderRadius) + (Float.hashCode(this.borderWidth) * 31);
    }

    @Override
    public final String toString() {
        return haf.StringHelper.concat("DesignSystemGlobalDimensionsChip(borderWidth=",
                Dp.toString(this.borderWidth),
                ", borderRadius=", Dp.toString(this.borderRadius), ")");
    }
}
