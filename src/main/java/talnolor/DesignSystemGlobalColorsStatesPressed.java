/*
 * Holds a single packed background colour long. Equality uses ColorUtils.colorEquals, the hash is
 * Long.hashCode, and the text form reads DesignSystemGlobalColorsStatesPressed(background=...).
 */
package talnolor;

public final class DesignSystemGlobalColorsStatesPressed {
    public final long background;

    public DesignSystemGlobalColorsStatesPressed(final long aBackground) {
        this.background = aBackground;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DesignSystemGlobalColorsStatesPressed)) {
            return false;
        }
        final DesignSystemGlobalColorsStatesPressed dColors = (DesignSystemGlobalColorsStatesPressed) other;
        // Equality depends only on ColorUtils.colorEquals for the single background value.
        if (!ColorUtils.colorEquals(this.background, dColors.background)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.background);
    }

    @Override
    public final String toString() {
        final String colStr = ColorUtils.colorToString(this.background);
        // The colour is formatted by ColorUtils.colorToString before it is wrapped in the class
        // label.
        return Strings.concat("DesignSystemGlobalColorsStatesPressed(background=", colStr, ")");
    }
}
