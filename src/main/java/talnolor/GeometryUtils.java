/*
 * Static float helpers for packing two floats into one long, for Euclidean distance and for linear
 * interpolation, plus a ValueProvider returning the value of ScopeSupplier's ComposerScope.
 */
package talnolor;

public final class GeometryUtils implements ValueProvider {
    public static final long packFloatPair(float f, float f2) {
        // f goes in the high 32 bits and f2 in the low; the mask keeps f2's sign from filling the
        // high half, so (1.0f, 0.0f) gives 0x3F80000000000000.
        return (Float.floatToRawIntBits(f2) & 4294967295L) | ((long) Float.floatToRawIntBits(f) << 32);
    }

    public static float distance(float f, float f2, float f3, float f4) {
        return (float) Math.hypot(f3 - f, f4 - f2);
    }

    public static float lerp(float f, float f2, float f3) {
        // lerp(2, 6, 0.25) = 6*0.25 + 0.75*2 = 3; f3 of 0 returns f and 1 returns f2.
        return (f2 * f3) + ((1.0f - f3) * f);
    }

    @Override // talnolor.ValueProvider
    public Object get() {
        return ((ComposerScope) ScopeSupplier.INSTANCE.get()).getValue();
    }
}
