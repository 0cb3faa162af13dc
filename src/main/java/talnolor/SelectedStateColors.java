/*
 * Value holder for the four packed color longs of a selected state. equals, hashCode and toString
 * each cover all four fields in the same order.
 */
package talnolor;

/* This class holds the colors that define a selected state */
public final class SelectedStateColors {
    public final long background;
    public final long contentDefault;
    public final long contentMuted;
    public final long border;

    public SelectedStateColors(long background, long contentDefault, long contentMuted, long border) {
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
        if (!(obj instanceof SelectedStateColors)) {
            return false;
        }
        SelectedStateColors selectedStateColors = (SelectedStateColors) obj;
        // Checks run in the order background, contentDefault, contentMuted, border, and equals
        // returns false at the first pair that Color.c rejects.
        if (!Color.c(this.background, selectedStateColors.background)) {
            return false;
        }
        if (!Color.c(this.contentDefault, selectedStateColors.contentDefault)) {
            return false;
        }
        if (!Color.c(this.contentMuted, selectedStateColors.contentMuted)) {
            return false;
        }
        return Color.c(this.border, selectedStateColors.border);
    }

    @Override
    public final int hashCode() {
        // Reads Color.k without using the value.
        int ignored = Color.k;
        // background's Long hash times 31 goes through ColorMath.hashStep with contentDefault, and
        // that result goes through hashStep again with contentMuted; border's Long hash is added
        // last. Keep this in step with equals so equal objects hash alike.
        return Long.hashCode(this.border) + ColorMath.hashStep(ColorMath.hashStep(Long.hashCode(this.background) * 31, 31, this.contentDefault), 31, this.contentMuted);
    }

    @Override
    public final String toString() {
        String backgroundText = Color.i(this.background);
        String contentDefaultText = Color.i(this.contentDefault);
        String contentMutedText = Color.i(this.contentMuted);
        // The output is labeled DesignSystemGlobalColorsStatesSelected rather than the class name,
        // and each color is rendered by Color.i.
        return StringFormatter.appendAll(StringBuilderFactory2.b("DesignSystemGlobalColorsStatesSelected(background=", backgroundText, ", contentDefault=", contentDefaultText, ", contentMuted="), contentMutedText, ", border=", Color.i(this.border), ")");
    }
}
