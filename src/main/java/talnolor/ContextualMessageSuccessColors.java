package talnolor;

/**
 * Success message color set; equality compares each color value.
 */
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
        // Colors are compared field by field, returning false at the first difference.
        if (!Color.c(this.background, other.background)) {
            return false;
        }
        if (!Color.c(this.contentDefault, other.contentDefault)) {
            return false;
        }
        if (!Color.c(this.contentMuted, other.contentMuted)) {
            return false;
        }
        if (!Color.c(this.contentIcon, other.contentIcon)) {
            return false;
        }
        return Color.c(this.borderButton, other.borderButton);
    }

    @Override
    public final int hashCode() {
        int n10 = Color.k;
        // Fields combine in declaration order with multiplier 31; changing the order changes hash
        // values.
        int hash = HashCodes.combine(HashCodes.combine(HashCodes.combine(Long.hashCode(this.background) * 31, 31, this.contentDefault), 31, this.contentMuted), 31, this.contentIcon);
        // The last color is added without another multiplication.
        return Long.hashCode(this.borderButton) + hash;
    }

    @Override
    public final String toString() {
        String string1 = Color.i(this.background);
        String string2 = Color.i(this.contentDefault);
        String string3 = Color.i(this.contentMuted);
        String string4 = Color.i(this.contentIcon);
        String string5 = Color.i(this.borderButton);
        // The label printed differs from the class name; logs and tests may rely on it.
        StringBuilder stringBuilder = new StringBuilder("DesignSystemContextualColorsMessageSuccess(background=")
                .append(string1).append(", contentDefault=").append(string2).append(", contentMuted=");
        stringBuilder.append(string3).append(", contentIcon=").append(string4).append(", borderButton=");
        return StringUtils3.appendPair(stringBuilder, string5, ")");
    }
}
