/*
 * Value holder for five packed color longs of a success message. Equality, hashing and text output
 * work field by field through color helpers.
 */
package talnolor;

public final class ContextualMessageSuccessColors {
    public final long background;
    public final long contentDefault;
    public final long contentMuted;
    public final long contentIcon;
    public final long borderButton;

    public ContextualMessageSuccessColors(long background, long contentDefault, long contentMuted, long contentIcon, long borderButton) {
        this.background = background;
        this.contentDefault = contentDefault;
        this.contentMuted = contentMuted;
        this.contentIcon = contentIcon;
        this.borderButton = borderButton;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ContextualMessageSuccessColors)) {
            return false;
        }
        ContextualMessageSuccessColors other = (ContextualMessageSuccessColors) object;
        // Each field is compared with ColorUtils.colorEquals in declaration order. The method
        // returns false at the first mismatch, so later fields are not checked.
        if (!ColorUtils.colorEquals(this.background, other.background)) {
            return false;
        }
        if (!ColorUtils.colorEquals(this.contentDefault, other.contentDefault)) {
            return false;
        }
        if (!ColorUtils.colorEquals(this.contentMuted, other.contentMuted)) {
            return false;
        }
        if (!ColorUtils.colorEquals(this.contentIcon, other.contentIcon)) {
            return false;
        }
        return ColorUtils.colorEquals(this.borderButton, other.borderButton);
    }

    @Override
    public final int hashCode() {
        // The hash starts with background's Long hash times 31. It then folds in contentDefault,
        // contentMuted and contentIcon through ColorMath.hashCombine, passing 31 each time.
        int hash = ColorMath.hashCombine(ColorMath.hashCombine(ColorMath.hashCombine(Long.hashCode(this.background) * 31, 31, this.contentDefault), 31, this.contentMuted), 31, this.contentIcon);
        // borderButton's hash is added last, with no multiplication after it.
        return Long.hashCode(this.borderButton) + hash;
    }

    @Override
    public final String toString() {
        String background = ColorUtils.colorToString(this.background);
        String contentDefault = ColorUtils.colorToString(this.contentDefault);
        String contentMuted = ColorUtils.colorToString(this.contentMuted);
        String contentIcon = ColorUtils.colorToString(this.contentIcon);
        String borderButton = ColorUtils.colorToString(this.borderButton);
        // The text label is DesignSystemContextualColorsMessageSuccess, not this class's name.
        // Each color is rendered with ColorUtils.colorToString.
        StringBuilder stringBuilder = new StringBuilder("DesignSystemContextualColorsMessageSuccess(background=")
                .append(background).append(", contentDefault=").append(contentDefault).append(", contentMuted=");
        stringBuilder.append(contentMuted).append(", contentIcon=").append(contentIcon).append(", borderButton=");
        // appendPair adds the border color and the closing parenthesis and returns the finished
        // string.
        return StringUtils3.appendPair(stringBuilder, borderButton, ")");
    }
}
