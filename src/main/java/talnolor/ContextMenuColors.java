/*
 * Value holder for five packed color longs: equality compares each pair with
 * ColorValue.isSameColor, hashCode mixes them in a fixed order through ColorMath.combineHash, and
 * toString writes each one through the color formatters.
 */
package talnolor;

/**
 * Colors of a context menu: background, text, icon, and text and icon when disabled.
 */
public final class ContextMenuColors {

    public final long backgroundColor;
    public final long disabledIconColor;
    public final long disabledTextColor;
    public final long iconColor;
    public final long textColor;

    public ContextMenuColors(long backgroundColor, long textColor, long iconColor, long disabledTextColor, long disabledIconColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.iconColor = iconColor;
        this.disabledTextColor = disabledTextColor;
        this.disabledIconColor = disabledIconColor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Equal only when all five colors match field by field; null and other types are never
        // equal.
        if (other != null && other instanceof ContextMenuColors) {
            ContextMenuColors colors = (ContextMenuColors) other;

            if (!ColorValue.isSameColor(backgroundColor, colors.backgroundColor)) return false;
            if (!ColorValue.isSameColor(textColor, colors.textColor)) return false;
            if (!ColorValue.isSameColor(iconColor, colors.iconColor)) return false;
            if (!ColorValue.isSameColor(disabledTextColor, colors.disabledTextColor)) return false;
            if (!ColorValue.isSameColor(disabledIconColor, colors.disabledIconColor)) return false;

            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashSeed = ColorValue.hashSeed;

        // Folds background, text, icon and disabled text in that order, with 31 passed at every
        // step, then adds the disabled icon hash last, so changing this order changes every hash.
        int result = ColorMath.combineHash(ColorMath.combineHash(ColorMath.combineHash(
                Long.hashCode(this.backgroundColor) * 31, 31, this.textColor), 31, this.iconColor),
                31, this.disabledTextColor);

        return Long.hashCode(this.disabledIconColor) + result;
    }


    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ContextMenuColors(backgroundColor=");
        // Each appendColor call receives the label of the field that follows it, so the last color
        // is converted directly and followed by the closing parenthesis.
        ColorFormatter.appendColor(backgroundColor, builder, ", textColor=");
        ColorFormatter.appendColor(textColor, builder, ", iconColor=");
        ColorFormatter.appendColor(iconColor, builder, ", disabledTextColor=");
        ColorFormatter.appendColor(disabledTextColor, builder, ", disabledIconColor=");
        builder.append((Object) ColorValue.colorToString(disabledIconColor));
        builder.append(')');
        return builder.toString();
    }
}
