/*
 * Holds a button outline's border width, compares it through Dp.areEqual and prints it through
 * Dp.toString.
 */
package talnolor;

public final class ButtonOutlineDimensions {
    public final float borderWidth;

    public ButtonOutlineDimensions(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ButtonOutlineDimensions)) {
            return false;
        }
        ButtonOutlineDimensions that = (ButtonOutlineDimensions) other;
        // Widths are compared through Dp.areEqual rather than with == on floats.
        if (!Dp.areEqual(this.borderWidth, that.borderWidth)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash comes from the raw float value alone.
        return Float.hashCode(this.borderWidth);
    }

    @Override
    public final String toString() {
        // The formatted width is wrapped as
        // DesignSystemGlobalDimensionsButtonOutline(borderWidth=<width>) by StringHelper.concat.
        String width = Dp.toString(borderWidth);
        return haf.StringHelper.concat("DesignSystemGlobalDimensionsButtonOutline(borderWidth=", width, ")");
    }
}
