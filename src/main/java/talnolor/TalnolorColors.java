/*
 * Seven theme colors held as packed long values, with value equality, hashing and a readable
 * string. equals compares each pair through ColorUtils.isSame. hashCode combines all seven in
 * declaration order using 31 as the multiplier. toString renders each color through
 * ColorUtils.describe.
 */
package talnolor;

public final class TalnolorColors {
    public final long primaryText;
    public final long primaryDark;
    public final long darkText;
    public final long actionbarBackground;
    public final long contentBackground;
    public final long windowBackground;
    public final long overlay;

    /**
     * Arguments map to fields in declaration order, primaryText first and overlay last.
     */
    public TalnolorColors(long j, long j2, long j3, long j4, long j5, long j6, long j7) {
        this.primaryText = j;
        this.primaryDark = j2;
        this.darkText = j3;
        this.actionbarBackground = j4;
        this.contentBackground = j5;
        this.windowBackground = j6;
        this.overlay = j7;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TalnolorColors)) {
            return false;
        }
        TalnolorColors talnolorColors = (TalnolorColors) obj;
        // All seven colors must match, and the check stops at the first mismatch; an object of
        // another class is never equal.
        return ColorUtils.isSame(this.primaryText, talnolorColors.primaryText) && ColorUtils.isSame(this.primaryDark, talnolorColors.primaryDark) && ColorUtils.isSame(this.darkText, talnolorColors.darkText) && ColorUtils.isSame(this.actionbarBackground, talnolorColors.actionbarBackground) && ColorUtils.isSame(this.contentBackground, talnolorColors.contentBackground) && ColorUtils.isSame(this.windowBackground, talnolorColors.windowBackground) && ColorUtils.isSame(this.overlay, talnolorColors.overlay);
    }

    @Override
    public final int hashCode() {
        int i = ColorUtils.marker;
        // Built inside out: primaryText's hash times 31 seeds the chain, and each mixLong call
        // takes the running value, 31 and the next color from primaryDark to windowBackground.
        // overlay's Long.hashCode, which XORs the long's two halves, is added last.
        return Long.hashCode(this.overlay) + HashUtils.mixLong(HashUtils.mixLong(HashUtils.mixLong(HashUtils.mixLong(HashUtils.mixLong(Long.hashCode(this.primaryText) * 31, 31, this.primaryDark), 31, this.darkText), 31, this.actionbarBackground), 31, this.contentBackground), 31, this.windowBackground);
    }

    @Override
    public final String toString() {
        // Each color is described up front in field order, so the builder calls below only splice
        // strings.
        String h = ColorUtils.describe(this.primaryText);
        String h2 = ColorUtils.describe(this.primaryDark);
        String h3 = ColorUtils.describe(this.darkText);
        String h4 = ColorUtils.describe(this.actionbarBackground);
        String h5 = ColorUtils.describe(this.contentBackground);
        String h6 = ColorUtils.describe(this.windowBackground);
        String h7 = ColorUtils.describe(this.overlay);
        // Output reads like "TalnolorColors(primaryText=..., ..., overlay=...)", built in three
        // appends to keep field order.
        StringBuilder p = StringBuilderStart.of("TalnolorColors(primaryText=", h, ", primaryDark=", h2, ", darkText=");
        StringBuilderAppend.appendPairs(p, h3, ", actionbarBackground=", h4, ", contentBackground=");
        StringBuilderAppend.appendPairs(p, h5, ", windowBackground=", h6, ", overlay=");
        return StringBuilderEnd.finish(p, h7, ")");
    }
}
