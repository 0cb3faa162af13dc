/*
 * Holds the four colour values of the secondary button style, with value equality over all four
 * fields. Each field is compared through ColorUtils, and toString renders each one with
 * ColorUtils.describe.
 */
package talnolor;

public final class ButtonSecondaryColors {
    public final long background;
    public final long contentDefault;
    public final long contentMuted;
    public final long border;

    /**
     * Arguments are stored in order as background, default content, muted content and border;
     * nothing is validated.
     */
    public ButtonSecondaryColors(long background, long contentDefault, long contentMuted, long border) {
        this.background = background;
        this.contentDefault = contentDefault;
        this.contentMuted = contentMuted;
        this.border = border;
    }

    /**
     * Compares each field with ColorUtils.areEqual instead of ==.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ButtonSecondaryColors)) return false;
        ButtonSecondaryColors that = (ButtonSecondaryColors) other;
        // The comparison stops at the first differing colour, in field order.
        if (!ColorUtils.areEqual(this.background, that.background)) return false;
        if (!ColorUtils.areEqual(this.contentDefault, that.contentDefault)) return false;
        if (!ColorUtils.areEqual(this.contentMuted, that.contentMuted)) return false;
        return ColorUtils.areEqual(this.border, that.border);
    }

    @Override
    public final int hashCode() {
        // Folds the raw bits of the four fields in declaration order with the multiply-by-31
        // scheme. For example, swapping background and border usually yields a different hash.
        int result = Long.hashCode(this.background);
        result = 31 * result + Long.hashCode(this.contentDefault);
        result = 31 * result + Long.hashCode(this.contentMuted);
        result = 31 * result + Long.hashCode(this.border);
        return result;
    }

    @Override
    public final String toString() {
        // The printed label is DesignSystemGlobalColorsButtonSecondary, not the class name.
        return "DesignSystemGlobalColorsButtonSecondary(background=" + ColorUtils.describe(this.background)
                + ", contentDefault=" + ColorUtils.describe(this.contentDefault)
                + ", contentMuted=" + ColorUtils.describe(this.contentMuted)
                + ", border=" + ColorUtils.describe(this.border) + ")";
    }
}
