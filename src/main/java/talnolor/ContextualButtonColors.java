/*
 * Immutable value holding three packed color longs (background, default content and muted
 * content), with value equality, a matching hash and a hex-formatted string.
 */
package talnolor;

public final class ContextualButtonColors {
    public final long background;
    public final long contentDefault;
    public final long contentMuted;

    public ContextualButtonColors(long background, long contentDefault, long contentMuted) {
        this.background = background;
        this.contentDefault = contentDefault;
        this.contentMuted = contentMuted;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContextualButtonColors)) {
            return false;
        }
        ContextualButtonColors contextualButtonColors = (ContextualButtonColors) other;
        // Colors are compared field by field with ColorUtils.isSameColor, returning false at the
        // first mismatch.
        if (!ColorUtils.isSameColor(this.background, contextualButtonColors.background)) {
            return false;
        }
        if (!ColorUtils.isSameColor(this.contentDefault, contextualButtonColors.contentDefault)) {
            return false;
        }
        return ColorUtils.isSameColor(this.contentMuted, contextualButtonColors.contentMuted);
    }

    @Override
    public final int hashCode() {
        int seed = ColorUtils.HASH_SEED;
        // The background hash times 31 is passed through ColorMath.mix together with
        // contentDefault, and contentMuted's hash is then added to the result.
        int hashSeeded = ColorMath.mix(Long.hashCode(this.background) * 31, 31, this.contentDefault);
        return Long.hashCode(this.contentMuted) + hashSeeded;
    }

    @Override
    public final String toString() {
        // Each color is printed with ColorUtils.toHexString, under the label string given here
        // rather than the class name.
        return StringUtils3.appendPair(
                StringBuilderFactory2.create("DesignSystemContextualColorsButtonDesctructive(background=", ColorUtils.toHexString(this.background), ", contentDefault=", ColorUtils.toHexString(this.contentDefault), ", contentMuted="),
                ColorUtils.toHexString(this.contentMuted), ")");
    }
}
