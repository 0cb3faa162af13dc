/*
 * Value holder for one packed border color of an info message. Equality, hashing and text output
 * all depend only on that color.
 */
package talnolor;

public final class MessageInfoGlobalColors {
    public final long border;

    public MessageInfoGlobalColors(long border) {
        this.border = border;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MessageInfoGlobalColors)) {
            return false;
        }
        // The two packed border values are compared through Color.c rather than with ==.
        if (!Color.c(this.border, ((MessageInfoGlobalColors) object).border)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int n10 = Color.k;
        // The hash is the plain Long hash of border. Reading Color.k above does not change it.
        return Long.hashCode(this.border);
    }

    @Override
    public final String toString() {
        String string2 = Color.i(this.border);
        // The label is DesignSystemGlobalColorsMessageInfo, with the color text from Color.i.
        return "DesignSystemGlobalColorsMessageInfo(border=" + string2 + ")";
    }
}
