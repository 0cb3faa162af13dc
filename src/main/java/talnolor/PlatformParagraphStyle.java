/*
 * Paragraph style carrying only the font padding flag; the emoji support match is always reported
 * as Default.
 */
package talnolor;

public final class PlatformParagraphStyle {
    public static final PlatformParagraphStyle Default = new PlatformParagraphStyle(false);
    public final boolean includeFontPadding;

    /**
     * The int argument is ignored and includeFontPadding is always false, so this constructor
     * yields an instance equal to Default.
     */
    public PlatformParagraphStyle(int emojiSupportMatch) {
        this.includeFontPadding = false;
    }

    public PlatformParagraphStyle(boolean includeFontPadding) {
        this.includeFontPadding = includeFontPadding;
    }

    @Override
    public final String toString() {
        return "PlatformParagraphStyle(includeFontPadding=" + this.includeFontPadding + ", emojiSupportMatch=EmojiSupportMatch.Default)";
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the hash is 38161 or 38347,
        // since the added Integer.hashCode(0) is 0.
        int i = Boolean.hashCode(this.includeFontPadding) * 31;
        return Integer.hashCode(0) + i;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlatformParagraphStyle)) {
            return false;
        }
        PlatformParagraphStyle other2 = (PlatformParagraphStyle) other;
        // Only includeFontPadding is compared, so any two instances with the same flag are equal.
        return this.includeFontPadding == other2.includeFontPadding;
    }

    public PlatformParagraphStyle() {
        this(false);
    }
}
