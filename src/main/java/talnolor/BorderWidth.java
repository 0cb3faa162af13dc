/*
 * Wraps a single float border width. Equality uses Dp.areEqual, and toString prints the value
 * through Dp.toString inside a fixed label.
 */
package talnolor;

public final class BorderWidth {

    public final float borderWidth;

    public BorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof BorderWidth) {
            BorderWidth that = (BorderWidth) other;
            // Equality is decided by Dp.areEqual rather than by ==.
            if (!Dp.areEqual(this.borderWidth, that.borderWidth)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        return Float.hashCode(this.borderWidth);
    }

    public String toString() {
        return Strings.concat("DesignSystemGlobalDimensionsFormSelected(borderWidth=", Dp.toString(this.borderWidth), ")");
    }
}
