/*
 * Value type for four packed color longs, which are compared component by component with
 * ColorValues.colorsEqual.
 */
package talnolor;

public final class PackedColor {
    public final long first;
    public final long second;
    public final long third;
    public final long fourth;

    public PackedColor(long first, long second, long third, long fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof PackedColor)) {
            return false;
        }
        PackedColor packedColor = (PackedColor) obj;
        // A failure in any one of the four comparisons makes the objects unequal. The checks run
        // in the order first, second, third, fourth.
        if (!ColorValues.colorsEqual(this.first, packedColor.first) || !ColorValues.colorsEqual(this.second, packedColor.second) || !ColorValues.colorsEqual(this.third, packedColor.third) || !ColorValues.colorsEqual(this.fourth, packedColor.fourth)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int stable = ColorValues.stable;
        // Folds first, second and third in with multiplier 31 through ColorMath.combineHash, then
        // adds the hash of fourth, so all four components affect the result.
        return Long.hashCode(this.fourth) + ColorMath.combineHash(ColorMath.combineHash(Long.hashCode(this.first) * 31, 31, this.second), 31, this.third);
    }
}
