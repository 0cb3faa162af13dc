/*
 * Wraps a long text unit code. toString maps 0 to Unspecified, 4294967296 (1 << 32) to Sp,
 * 8589934592 (2 << 32) to Em, and any other value to Invalid.
 */
package talnolor;

public final class TextUnit {
    public final long value;

    public TextUnit(long value) {
        this.value = value;
    }

    /**
     * Plain value comparison of two raw unit codes.
     */
    public static final boolean areEqual(long first, long second) {
        return first == second;
    }

    public static String toString(long unit) {
        return areEqual(unit, 0L) ? "Unspecified" : areEqual(unit, 4294967296L) ? "Sp" : areEqual(unit, 8589934592L) ? "Em" : "Invalid";
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof TextUnit) && this.value == ((TextUnit) other).value;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return toString(this.value);
    }
}
