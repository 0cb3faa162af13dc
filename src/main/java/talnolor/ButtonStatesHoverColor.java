/*
 * Holds a single packed color as a long. Equality is decided by ColorValues.isSameColor, hashing
 * uses Long.hashCode of the raw value, and toString renders the color with
 * ColorValues.toColorString.
 */
package talnolor;

public final class ButtonStatesHoverColor {

    public final long color;

    public ButtonStatesHoverColor(long color) {
        this.color = color;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ButtonStatesHoverColor)) {
            return false;
        }
        ButtonStatesHoverColor that = (ButtonStatesHoverColor) other;
        // Once the identity and type checks pass, the result depends only on isSameColor for the
        // two color values.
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
        return StringConcat.concat("DesignSystemGlobalColorsStatesHover(background=", ColorValues.toColorString(this.color), ")");
    }
}
