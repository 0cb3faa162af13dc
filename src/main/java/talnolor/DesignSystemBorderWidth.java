package talnolor;

/**
 * Value type for a border width; equality goes through DimensionUtils.compareFloats rather than
 * ==, while hashCode uses the raw float bits.
 */
public final class DesignSystemBorderWidth {
    public final float borderWidth;

    public DesignSystemBorderWidth(float f) {
        this.borderWidth = f;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DesignSystemBorderWidth)) {
            return false;
        }
        DesignSystemBorderWidth other = (DesignSystemBorderWidth) obj;
        // Two widths are equal exactly when DimensionUtils.compareFloats reports them equal.
        return (!Dp.b(this.borderWidth, other.borderWidth)) ? false : true;
    }

    public int hashCode() {
        return Float.hashCode(this.borderWidth);
    }

    public String toString() {
        return haf.StringHelper.concat("DesignSystemGlobalDimensionsFormActive(borderWidth=", Dp.d(this.borderWidth), ")");
    }
}
