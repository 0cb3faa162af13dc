/*
 * Holds one packed content colour long. Equality uses ColorUtils.colorEquals and the hash is
 * Long.hashCode of that value.
 */
package talnolor;

public final class DividerColors {
    public final long content;

    public DividerColors(final long aContent) {
        this.content = aContent;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DividerColors)) {
            return false;
        }
        final DividerColors dColors = (DividerColors) other;
        if (!ColorUtils.colorEquals(this.content, dColors.content)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.content);
    }

    @Override
    public final String toString() {
        final String colStr = ColorUtils.colorToString(this.content);
        // The text label reads DesignSystemContextualColorsDivider rather than the class name, so
        // any log search or string matching must use that prefix.
        return Strings.concat("DesignSystemContextualColorsDivider(content=", colStr, ")");
    }
}
