/*
 * Wraps one packed color value as a long. Two instances are equal when ColorValues.isSameColor
 * accepts their colors. The hash is taken from the raw long. toString prints the color through
 * ColorValues.toColorString inside a labelled string.
 */
package talnolor;

public final class ButtonOutlineBackgroundColor {

    public final long color;

    public ButtonOutlineBackgroundColor(long color) {
        this.color = color;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ButtonOutlineBackgroundColor)) {
            return false;
        }
        ButtonOutlineBackgroundColor that = (ButtonOutlineBackgroundColor) other;
        // Color comparison is delegated to ColorValues.isSameColor rather than a plain == on the
        // longs.
        if (!ColorValues.isSameColor(this.color, that.color)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int stable = ColorValues.stable;
        return Long.hashCode(this.color);
    }

    @Override
    public final String toString() {
        return StringConcat.concat("DesignSystemGlobalColorsButtonOutline(background=", ColorValues.toColorString(this.color), ")");
    }
}
