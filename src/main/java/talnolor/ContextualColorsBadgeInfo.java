/*
 * Immutable group of four packed color values for a badge: background, default content, muted
 * content and border. equals compares each pair through ColorUtils.areEqual, hashCode folds all
 * four together with a factor of 31, and toString prints each color through
 * ColorUtils.colorToString.
 */
package talnolor;

public final class ContextualColorsBadgeInfo {

    public final long background;
    public final long contentDefault;
    public final long contentMuted;
    public final long border;

    public ContextualColorsBadgeInfo(long background, long contentDefault, long contentMuted, long border) {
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
        if (!(other instanceof ContextualColorsBadgeInfo)) {
            return false;
        }
        ContextualColorsBadgeInfo info = (ContextualColorsBadgeInfo) other;
        if (!ColorUtils.areEqual(this.background, info.background)) {
            return false;
        }
        if (!ColorUtils.areEqual(this.contentDefault, info.contentDefault)) {
            return false;
        }
        if (!ColorUtils.areEqual(this.contentMuted, info.contentMuted)) {
            return false;
        }
        if (!ColorUtils.areEqual(this.border, info.border)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from background's hash times 31, folds in contentDefault and then contentMuted
        // through ColorMath.hashCombine with 31, and adds border's hash last without a further
        // multiply.
        int hash = ColorMath.hashCombine(ColorMath.hashCombine(Long.hashCode(this.background) * 31, 31, this.contentDefault), 31, this.contentMuted);
        return Long.hashCode(this.border) + hash;
    }

    @Override
    public final String toString() {
        String backgroundText = ColorUtils.colorToString(this.background);
        String contentDefaultText = ColorUtils.colorToString(this.contentDefault);
        String contentMutedText = ColorUtils.colorToString(this.contentMuted);
        String borderText = ColorUtils.colorToString(this.border);
        // The printed label is DesignSystemContextualColorsBadgeInfo, with the four fields in
        // declaration order.
        return StringFormatter.appendAll(StringBuilders.start("DesignSystemContextualColorsBadgeInfo(background=", backgroundText, ", contentDefault=", contentDefaultText,
                ", contentMuted="), contentMutedText, ", border=", borderText, ")");
    }
}
