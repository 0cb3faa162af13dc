/*
 * Value holder for the four basic colors (white, black, overlay, none), each kept as a packed
 * long. equals, hashCode and toString all treat the four fields in the same order.
 */
package talnolor;

public final class BasicColors {
    public final long black;

    public final long none;

    public final long overlay;

    public final long white;

    public BasicColors(long white, long black, long overlay, long none) {
        this.white = white;
        this.black = black;
        this.overlay = overlay;
        this.none = none;
    }

    @Override
    public boolean equals(Object paramObject) {
        if (this == paramObject)
            return true;
        if (!(paramObject instanceof BasicColors))
            return false;
        BasicColors other = (BasicColors) paramObject;
        // Fields are compared through ColorUtils.colorEquals in constructor order, and the method
        // returns false at the first mismatch.
        if (!ColorUtils.colorEquals(this.white, other.white))
            return false;
        if (!ColorUtils.colorEquals(this.black, other.black))
            return false;
        if (!ColorUtils.colorEquals(this.overlay, other.overlay))
            return false;
        if (!ColorUtils.colorEquals(this.none, other.none))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // white's hash is multiplied by 31, and black and overlay are then folded in with
        // ColorMath.hashStep at multiplier 31. The last line adds none's plain Long hash without
        // multiplying it.
        int hash = ColorMath.hashStep(ColorMath.hashStep(Long.hashCode(this.white) * 31, 31, this.black), 31, this.overlay);
        return Long.hashCode(this.none) + hash;
    }

    @Override
    public String toString() {
        String white = ColorUtils.colorToString(this.white);
        String black = ColorUtils.colorToString(this.black);
        String overlay = ColorUtils.colorToString(this.overlay);
        String none = ColorUtils.colorToString(this.none);
        return StringFormatter.complete(StringBuilders.start("DesignSystemGlobalColorsBasic(white=", white, ", black=", black, ", overlay="), overlay, ", none=", none, ")");
    }
}
