/*
 * Immutable value of four longs, compared field by field through ColorUtils.valuesEqual and hashed
 * from all four fields.
 */
package talnolor;

public final class LongQuad {
    public final long first;
    public final long second;
    public final long third;
    public final long fourth;

    public LongQuad(long first, long second, long third, long fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Comparing getClass means only exact LongQuad instances can be equal, and null never is.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        LongQuad longQuad = (LongQuad) other;
        return ColorUtils.valuesEqual(this.first, longQuad.first) && ColorUtils.valuesEqual(this.second, longQuad.second) && ColorUtils.valuesEqual(this.third, longQuad.third) && ColorUtils.valuesEqual(this.fourth, longQuad.fourth);
    }

    @Override
    public final int hashCode() {
        int stability = ColorUtils.stability;
        // The first field's hash times 31 is folded with second and then third through
        // ColorMath.combineHash, and the fourth field's hash is added last.
        return Long.hashCode(this.fourth) + ColorMath.combineHash(ColorMath.combineHash(Long.hashCode(this.first) * 31, 31, this.second), 31, this.third);
    }
}
