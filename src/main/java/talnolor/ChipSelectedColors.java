/*
 * Immutable set of four packed color values for a selected chip, with value equality and a
 * readable form. Colors are compared with ColorValues.areEqual and described with
 * ColorValues.describe, not handled as raw longs.
 */
package talnolor;

public final class ChipSelectedColors {
    public final long background;
    public final long border;
    public final long contentDefault;
    public final long contentMuted;

    /**
     * Arguments arrive as background, contentDefault, contentMuted, border, which differs from the
     * field declaration order, so callers must pass border last.
     */
    public ChipSelectedColors(long j, long j2, long j3, long j4) {
        this.background = j;
        this.contentDefault = j2;
        this.contentMuted = j3;
        this.border = j4;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChipSelectedColors)) {
            return false;
        }
        ChipSelectedColors chipSelectedColors = (ChipSelectedColors) obj;
        if (!ColorValues.areEqual(this.background, chipSelectedColors.background) || !ColorValues.areEqual(this.contentDefault, chipSelectedColors.contentDefault) || !ColorValues.areEqual(this.contentMuted, chipSelectedColors.contentMuted) || !ColorValues.areEqual(this.border, chipSelectedColors.border)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = ColorValues.unspecified;
        // The hash folds background, contentDefault and contentMuted in that order through mixHash
        // with multiplier 31, then adds border's hash, so all four fields that equals compares
        // feed into it.
        return Long.hashCode(this.border) + ColorMath.mixHash(ColorMath.mixHash(Long.hashCode(this.background) * 31, 31, this.contentDefault), 31, this.contentMuted);
    }

    @Override
    public final String toString() {
        String i = ColorValues.describe(this.background);
        String i2 = ColorValues.describe(this.contentDefault);
        String i3 = ColorValues.describe(this.contentMuted);
        String i4 = ColorValues.describe(this.border);
        StringBuilder sbB = StringBuilderSupport.newBuilder("DesignSystemGlobalColorsChipSelected(background=", i, ", contentDefault=", i2, ", contentMuted=");
        return StringFormatter.appendAndBuild(sbB, i3, ", border=", i4, ")");
    }
}
