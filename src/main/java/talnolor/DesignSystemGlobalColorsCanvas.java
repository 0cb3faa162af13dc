/*
 * Holds three packed colour longs (background, top blur and bottom blur). Equality, hashing and
 * the text form are all built from these three values.
 */
package talnolor;

public final class DesignSystemGlobalColorsCanvas {
    public final long background;
    public final long blurBottom;
    public final long blurTop;

    /**
     * The parameter order is background, top, bottom, so callers must pass blurTop before
     * blurBottom even though the fields are declared the other way round.
     */
    public DesignSystemGlobalColorsCanvas(final long aBackground, final long aBlurTop, final long aBlurBottom) {
        this.background = aBackground;
        this.blurTop = aBlurTop;
        this.blurBottom = aBlurBottom;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DesignSystemGlobalColorsCanvas)) {
            return false;
        }
        final DesignSystemGlobalColorsCanvas dColors = (DesignSystemGlobalColorsCanvas) other;
        // Compares the colours one field at a time with ColorUtils.colorEquals and stops at the
        // first mismatch.
        if (!ColorUtils.colorEquals(this.background, dColors.background)) {
            return false;
        }
        if (!ColorUtils.colorEquals(this.blurTop, dColors.blurTop)) {
            return false;
        }
        if (!ColorUtils.colorEquals(this.blurBottom, dColors.blurBottom)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Scales the background's Long.hashCode by 31 and folds in blurTop through
        // ColorMath.hashStep; blurBottom's hash is added last.
        final int hash = ColorMath.hashStep(Long.hashCode(this.background) * 31, 31, this.blurTop);
        return Long.hashCode(this.blurBottom) + hash;
    }

    @Override
    public final String toString() {
        final String colString = ColorUtils.colorToString(this.background);
        final String colTopStr = ColorUtils.colorToString(this.blurTop);
        final String colBottomStr = ColorUtils.colorToString(this.blurBottom);
        // Produces text such as DesignSystemGlobalColorsCanvas(background=..., blurTop=...,
        // blurBottom=...), with each colour rendered by ColorUtils.colorToString.
        final StringBuilder sb = StringBuilderFactory2.builderOf("DesignSystemGlobalColorsCanvas(background=", colString, ", blurTop=", colTopStr, ", blurBottom=");
        return StringUtils3.appendPair(sb, colBottomStr, ")");
    }
}
