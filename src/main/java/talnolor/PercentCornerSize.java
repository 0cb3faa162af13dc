/*
 * Corner size given as a percentage of a packed size's minimum dimension. Two instances are equal
 * when their percentages are equal.
 */
package talnolor;

public final class PercentCornerSize implements TimedValueSource {
    public final float size;

    public PercentCornerSize(float f) {
        this.size = f;
        // Both ends of the range are inclusive, so 0 and 100 are accepted.
        if (f < 0.0f || f > 100.0f) {
            throw new IllegalArgumentException("The percent should be in the range of [0, 100]");
        }
    }

    @Override
    public final float valueAt(long j, DensityScope timedValueSource) {
        // For example, 25 percent with a minimum dimension of 80 gives 0.25 × 80 = 20.
        return (this.size / 100.0f) * PackedSize2.getMinDimension(j);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PercentCornerSize)) {
            return false;
        }
        return Float.compare(this.size, ((PercentCornerSize) obj).size) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.size);
    }

    @Override
    public final String toString() {
        return "CornerSize(size = " + this.size + "%)";
    }
}
