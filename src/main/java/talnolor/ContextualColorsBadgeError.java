/*
 * Value type holding four packed color longs (background, two content shades and border), with
 * equality, hashing and text built on shared color helpers. equals checks the fields in
 * declaration order and stops at the first mismatch. hashCode combines three of the colors through
 * ColorMath.hashCombine and adds the border's hash. toString prints every color in its ColorUtils
 * text form.
 */
package talnolor;

// Badge colors for Error
public final class ContextualColorsBadgeError {
    public final long background;
    public final long contentDefault;
    public final long contentMuted;
    public final long border;

    public ContextualColorsBadgeError(long background, long contentDefault, long contentMuted, long border) {
        this.background = background;
        this.contentDefault = contentDefault;
        this.contentMuted = contentMuted;
        this.border = border;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContextualColorsBadgeError)) {
            return false;
        }
        ContextualColorsBadgeError other = (ContextualColorsBadgeError) obj;
        // Colors are compared with ColorUtils.colorEquals, so equality follows that helper's rule
        // for packed colors, not plain long equality.
        if (!ColorUtils.colorEquals(this.background, other.background)) {
            return false;
        }
        if (!ColorUtils.colorEquals(this.contentDefault, other.contentDefault)) {
            return false;
        }
        if (!ColorUtils.colorEquals(this.contentMuted, other.contentMuted)) {
            return false;
        }
        if (!ColorUtils.colorEquals(this.border, other.border)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The background hash is multiplied by 31. Then contentDefault and contentMuted are folded
        // in with hashCombine using 31 each time, and the border's Long.hashCode is added last.
        return Long.hashCode(this.border) + ColorMath.hashCombine(ColorMath.hashCombine(Long.hashCode(this.background) * 31, 31, this.contentDefault), 31, this.contentMuted);
    }

    public final String toString() {
        String backgroundText = ColorUtils.colorToString(this.background);
        String contentDefaultText = ColorUtils.colorToString(this.contentDefault);
        String contentMutedText = ColorUtils.colorToString(this.contentMuted);
        String borderText = ColorUtils.colorToString(this.border);
        // The builder is seeded with the labelled background and contentDefault plus the
        // contentMuted label. appendAll then adds the contentMuted value, the border and the
        // closing parenthesis. The printed prefix is DesignSystemContextualColorsBadgeError.
        StringBuilder builder = StringBuilderFactory2.builderOf("DesignSystemContextualColorsBadgeError(background=", backgroundText, ", contentDefault=", contentDefaultText, ", contentMuted=");
        return StringFormatter.appendAll(builder, contentMutedText, ", border=", borderText, ")");
    }
}
