/*
 * Immutable value holding four packed color longs for the disabled state (background, default
 * content, muted content and border), with value equality, a matching hash and a hex-formatted
 * string.
 */
package talnolor;

public final class DisabledStateColors {
    public final long background;
    public final long border;
    public final long contentDefault;
    public final long contentMuted;

    /**
     * Arguments run background, contentDefault, contentMuted, border, so border comes last here
     * although it is declared second.
     */
    public DisabledStateColors(long background, long contentDefault, long contentMuted, long border) {
        this.background = background;
        this.contentDefault = contentDefault;
        this.contentMuted = contentMuted;
        this.border = border;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DisabledStateColors)) {
            return false;
        }
        DisabledStateColors disabledStateColors = (DisabledStateColors) other;
        // Fields are compared in constructor order with ColorUtils.isSameColor, stopping at the
        // first mismatch.
        if (!ColorUtils.isSameColor(this.background, disabledStateColors.background)) {
            return false;
        }
        if (!ColorUtils.isSameColor(this.contentDefault, disabledStateColors.contentDefault)) {
            return false;
        }
        if (!ColorUtils.isSameColor(this.contentMuted, disabledStateColors.contentMuted)) {
            return false;
        }
        return ColorUtils.isSameColor(this.border, disabledStateColors.border);
    }

    @Override
    public final int hashCode() {
        int seed = ColorUtils.HASH_SEED;
        // The background hash times 31 is passed through ColorMath.mix twice, first with
        // contentDefault and then with contentMuted, and border's hash is added to the result.
        int hashSeeded = ColorMath.mix(ColorMath.mix(Long.hashCode(this.background) * 31, 31, this.contentDefault), 31, this.contentMuted);
        return Long.hashCode(this.border) + hashSeeded;
    }

    @Override
    public final String toString() {
        // Each color prints as hex via ColorUtils.toHexString, under the label string given here.
        return StringFormatter.appendFields(
                StringBuilderFactory2.create("DesignSystemGlobalColorsStatesDisabled(background=", ColorUtils.toHexString(this.background), ", contentDefault=", ColorUtils.toHexString(this.contentDefault), ", contentMuted="),
                ColorUtils.toHexString(this.contentMuted), ", border=", ColorUtils.toHexString(this.border), ")");
    }
}
