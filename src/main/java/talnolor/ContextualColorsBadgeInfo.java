package talnolor;

/**
 * Badge colors from the design system, each a packed color value.
 */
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
        // Colors compare by packed value, field by field.
        if (!Color.areEqual(this.background, info.background)) {
            return false;
        }
        if (!Color.areEqual(this.contentDefault, info.contentDefault)) {
            return false;
        }
        if (!Color.areEqual(this.contentMuted, info.contentMuted)) {
            return false;
        }
        if (!Color.areEqual(this.border, info.border)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int initFlag = Color.INIT_FLAG;
        // Standard 31-multiplier hash over the four colors in declaration order, matching equals.
        int hash = HashHelper.mix(HashHelper.mix(Long.hashCode(this.background) * 31, 31, this.contentDefault), 31, this.contentMuted);
        return Long.hashCode(this.border) + hash;
    }

    @Override
    public final String toString() {
        String backgroundText = Color.toString(this.background);
        String contentDefaultText = Color.toString(this.contentDefault);
        String contentMutedText = Color.toString(this.contentMuted);
        String borderText = Color.toString(this.border);
        // Output keeps the design-system class name for logging.
        return StringBuilderEnd.finish(StringBuilderHead.start("DesignSystemContextualColorsBadgeInfo(background=", backgroundText, ", contentDefault=", contentDefaultText,
                ", contentMuted="), contentMutedText, ", border=", borderText, ")");
    }
}
