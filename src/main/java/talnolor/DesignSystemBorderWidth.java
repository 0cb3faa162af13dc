package talnolor;

/**
 * Value type for a border width; equality goes through Dp.areEqual rather than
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
        // Two widths are equal exactly when Dp.areEqual reports them equal.
        return (!Dp.areEqual(this.borderWidth, other.borderWidth)) ? false : true;
    }

    public int hashCode() {
        return Float.hashCode(this.borderWidth);
    }

    public String toString() {
        return haf.StringHelper.concat("DesignSystemGlobalDimensionsFormActive(borderWidth=", Dp.toString(this.borderWidth), ")");
    }
}
