package talnolor;

public final class Preconditions3 implements ValueProvider {

    public static void checkArgument(String str, boolean z) {
        if (!z) {
            throw new IllegalArgumentException(str);
        }
    }

    public static void checkNotNull(Object obj) {
        checkNotNullWithMessage(obj, "Argument must not be null");
    }

    public static void checkNotNullWithMessage(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    /**
     * Stores the value, snapping values just outside [0, 1] to the nearest bound and
     * replacing values further out with NaN. Returns 1 if the stored value is a number.
     */
    public static final int clampAndStore(float f, float[] fArr, int i) {
        // For example, -5e-7 becomes 0, 1.0000005 becomes 1, and 1.5 becomes NaN.
        if (f < 0.0f) {
            f = f >= -8.34465E-7f ? 0.0f : Float.NaN;
        } else if (f > 1.0f) {
            f = f <= 1.0000008f ? 1.0f : Float.NaN;
        }
        fArr[i] = f;
        // A NaN is never equal to itself, so this returns 0 for NaN.
        return f == f ? 1 : 0;
    }

    @Override
    public Object provide() {
        return ((FlagReader) FlagReaderSupplier.INSTANCE.get()).read();
    }
}
