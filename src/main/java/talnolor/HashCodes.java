package talnolor;

/**
 * Steps of the value classes' hashCode: a field's hash added to the hash so far, times the
 * multiplier (31 per field).
 */
public final class HashCodes {
    private HashCodes() {
    }

    public static int combine(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }
}
