/*
 * Value holder for four packed color longs (background, default and muted content, border) with
 * value equality, a matching hash and a readable form. Instances are immutable once built.
 */
package talnolor;

public final class DesignSystemContextualColors2 {
    public final long background;
    public final long contentDefault;
    public final long contentMuted;
    public final long border;

    public DesignSystemContextualColors2(long background, long contentDefault, long contentMuted, long border) {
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
        if (!(obj instanceof DesignSystemContextualColors2)) {
            return false;
        }
        DesignSystemContextualColors2 other = (DesignSystemContextualColors2) obj;
        // Fields are compared through ColorUtils.areEqual in declaration order, and the first
        // mismatch returns false.
        if (!ColorUtils.areEqual(this.background, other.background)) {
            return false;
        }
        if (!ColorUtils.areEqual(this.contentDefault, other.contentDefault)) {
            return false;
        }
        if (!ColorUtils.areEqual(this.contentMuted, other.contentMuted)) {
            return false;
        }
        return ColorUtils.areEqual(this.border, other.border);
    }

    @Override
    public final int hashCode() {
        int stability = ColorUtils.stability;
        // The hash starts from background's hash times 31, folds in contentDefault and then
        // contentMuted through hashStep with factor 31, and adds border's hash last; all four
        // fields that equals compares take part.
        return Long.hashCode(this.border) + ColorMath.hashStep(ColorMath.hashStep(Long.hashCode(this.background) * 31, 31, this.contentDefault), 31, this.contentMuted);
    }

    @Override
    public final String toString() {
        // Each color goes through ColorUtils.describe before joining.
        String backgroundText = ColorUtils.describe(this.background);
        String contentDefaultText = ColorUtils.describe(this.contentDefault);
        String contentMutedText = ColorUtils.describe(this.contentMuted);
        String borderText = ColorUtils.describe(this.border);
        // The text is labelled DesignSystemContextualColorsFormDefault and lists the four
        // described colors in field order, e.g. "(background=..., contentDefault=...,
        // contentMuted=..., border=...)".
        return StringBuilderJoin.appendAndBuild(StringBuilderFactory2.start("DesignSystemContextualColorsFormDefault(background=", backgroundText, ", contentDefault=", contentDefaultText, ", contentMuted="), contentMutedText, ", border=", borderText, ")");
    }
}
