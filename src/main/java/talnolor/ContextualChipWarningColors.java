/*
 * Holds the four colour values of the warning chip, with field-wise value equality, hashing and a
 * readable form. Each colour is compared and rendered through ColorLong helpers.
 */
package talnolor;

public final class ContextualChipWarningColors {
    public final long background;
    public final long contentDefault;
    public final long contentMuted;
    public final long border;

    /**
     * Stored as given in the order background, default content, muted content and border; there is
     * no validation.
     */
    public ContextualChipWarningColors(long background, long contentDefault, long contentMuted, long border) {
        this.background = background;
        this.contentDefault = contentDefault;
        this.contentMuted = contentMuted;
        this.border = border;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ContextualChipWarningColors)) return false;
        ContextualChipWarningColors that = (ContextualChipWarningColors) other;
        // Fields are checked in declaration order, and the first mismatch ends the comparison.
        if (!ColorLong.areEqual(this.background, that.background)) return false;
        if (!ColorLong.areEqual(this.contentDefault, that.contentDefault)) return false;
        if (!ColorLong.areEqual(this.contentMuted, that.contentMuted)) return false;
        return ColorLong.areEqual(this.border, that.border);
    }

    @Override
    public final int hashCode() {
        // Hashes the raw long bits of each field, combined with multiplier 31 in declaration
        // order.
        int result = Long.hashCode(this.background);
        result = 31 * result + Long.hashCode(this.contentDefault);
        result = 31 * result + Long.hashCode(this.contentMuted);
        result = 31 * result + Long.hashCode(this.border);
        return result;
    }

    @Override
    public final String toString() {
        // The label is DesignSystemContextualColorsChipWarning, and every colour goes through
        // ColorLong.describe.
        return "DesignSystemContextualColorsChipWarning(" +
                "background=" + ColorLong.describe(this.background) + ", " +
                "contentDefault=" + ColorLong.describe(this.contentDefault) + ", " +
                "contentMuted=" + ColorLong.describe(this.contentMuted) + ", " +
                "border=" + ColorLong.describe(this.border) + ")";
    }
}
