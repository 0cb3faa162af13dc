/*
 * A text-overflow value that always wraps 2, whatever the constructor receives. valueToString maps
 * 1, 2 and 3 to names and anything else to Invalid. All instances are equal and hash as 2.
 */
package talnolor;

public final class TextOverflow {

    public TextOverflow() {
    }

    public static final boolean compareInts(int n1, int n2) {
        return n1 == n2;
    }

    public static String valueToString(int value) {
        return compareInts(value, 1) ? "Clip" : compareInts(value, 2) ? "Ellipsis" : compareInts(value, 3) ? "Visible" : "Invalid";
    }

    @Override
    public final String toString() {
        // the wrapped value is always 2
        return valueToString(2);
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(2);
    }

    @Override
    public final boolean equals(Object another) {
        return another instanceof TextOverflow;
    }

    /**
     * The argument is ignored; the value stays 2.
     */
    public TextOverflow(int value) {
    }
}
