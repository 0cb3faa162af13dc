package talnolor;

/* This class holds the colors that define a error state */
public final class ErrorColors {
    /**
     * All four colors take part in equals and hashCode. Adding a field means updating both so
     * equal objects keep equal hashes.
     */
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
        if (!Color.c(this.background, errorColors.background)) {
            return false;
        }
        if (!Color.c(this.contentDefault, errorColors.contentDefault)) {
            return false;
        }
        if (!Color.c(this.contentMuted, errorColors.contentMuted)) {
            return false;
        }
        return Color.c(this.border, errorColors.border);
    }

    @Override
    public final int hashCode() {
        int ignored = Color.k;
        // The hash mixes in background, contentDefault and contentMuted with multiplier 31, then
        // adds the border hash.
        return Long.hashCode(this.border) + ColorMath.a(ColorMath.a(Long.hashCode(this.background) * 31, 31, this.contentDefault), 31, this.contentMuted);
    }

    @Override
    public final String toString() {
        String backgroundText = Color.i(this.background);
        String contentDefaultText = Color.i(this.contentDefault);
        String contentMutedText = Color.i(this.contentMuted);
        // The printed label is not the class name. Anything that reads these strings sees that
        // label.
        return StringFormatter.a(StringBuilderFactory2.b("DesignSystemContextualColorsError(background=", backgroundText, ", contentDefault=", contentDefaultText, ", contentMuted="), contentMutedText, ", border=", Color.i(this.border), ")");
    }
}
