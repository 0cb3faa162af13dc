/*
 * Value holder for the four packed color longs of an error state. Equality, hashing and text
 * output all cover the four fields in the same order, using ColorUtils and ColorMath.
 */
package talnolor;

/* This class holds the colors that define a error state */
public final class ErrorColors {
    public final long background;
    public final long contentDefault;
    public final long contentMuted;
    public final long border;

    public ErrorColors(long background, long contentDefault, long contentMuted, long border) {
        this.background = background;
        this.contentDefault = contentDefault;
        this.contentMuted = contentMuted;
        this.border = border;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorColors)) {
            return false;
        }
        ErrorColors errorColors = (ErrorColors) obj;
        // Fields are compared in the order background, contentDefault, contentMuted, border
        // through ColorUtils.colorEquals, and equals returns false at the first mismatch.
        if (!ColorUtils.colorEquals(this.background, errorColors.background)) {
            return false;
        }
        if (!ColorUtils.colorEquals(this.contentDefault, errorColors.contentDefault)) {
            return false;
        }
        if (!ColorUtils.colorEquals(this.contentMuted, errorColors.contentMuted)) {
            return false;
        }
        return ColorUtils.colorEquals(this.border, errorColors.border);
    }

    @Override
    public final int hashCode() {
        // background's Long hash times 31 is passed to ColorMath.hashCombine with contentDefault,
        // and that result is passed again with contentMuted; border's Long hash is added last.
        // Equal objects must hash alike, so a change to equals needs a matching change here.
        return Long.hashCode(this.border) + ColorMath.hashCombine(ColorMath.hashCombine(Long.hashCode(this.background) * 31, 31, this.contentDefault), 31, this.contentMuted);
    }

    @Override
    public final String toString() {
        String backgroundText = ColorUtils.colorToString(this.background);
        String contentDefaultText = ColorUtils.colorToString(this.contentDefault);
        String contentMutedText = ColorUtils.colorToString(this.contentMuted);
        // The printed label is DesignSystemContextualColorsError rather than the class name. Each
        // color is rendered through ColorUtils.colorToString in field order.
        return StringFormatter.appendAll(StringBuilderFactory2.builderOf("DesignSystemContextualColorsError(background=", backgroundText, ", contentDefault=", contentDefaultText, ", contentMuted="), contentMutedText, ", border=", ColorUtils.colorToString(this.border), ")");
    }
}
