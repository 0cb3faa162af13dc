package talnolor;

/**
 * Helpers for a corner radius packed into a long: the horizontal radius is stored in the
 * upper 32 bits, the vertical radius in the lower 32 bits.
 */
public final class CornerRadius {

    public static final int ZeroInt;

    public static final long Zero;

    static {
        ZeroInt = 0;
        Zero = CornerRadiusBuilder.create(0.0F, 0.0F);
    }

    /**
     * Returns whether the two packed radii are exactly equal.
     */
    public static final boolean equals(long first, long second) {
        return first == second;
    }

    /**
     * Returns the radius of the corner in the horizontal axis.
     */
    public static final float getX(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    /**
     * Returns the radius of the corner in the vertical axis.
     */
    public static final float getY(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xffffffffL));
    }

    public static String toString(long packed) {
        return getX(packed) == getY(packed)
                ? "CornerRadius.circular(" + XmlEventWriterUtils.formatFloat(getX(packed)) + ")"
                : "CornerRadius.elliptical(" + XmlEventWriterUtils.formatFloat(getX(packed)) + ", "
                        + XmlEventWriterUtils.formatFloat(getY(packed)) + ")";
    }
}
