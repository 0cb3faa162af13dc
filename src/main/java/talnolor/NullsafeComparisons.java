/*
 * Compares values that may be null. Identical references, including two nulls, give 0, and null
 * sorts before any non-null value.
 */
package talnolor;

public class NullsafeComparisons {
    public static <T extends Comparable<?>> int compareNullable(T t, T t2) {
        if (t == t2) {
            return 0;
        }
        if (t == null) {
            return -1;
        }
        if (t2 == null) {
            return 1;
        }
        return ((Comparable) t).compareTo(t2);
    }
}
