/*
 * Adds offset to a value's hash code, then multiplies by factor; for example, hash 3, offset 1 and
 * factor 31 give 124.
 */
package talnolor;

public final class HashUtils2 {
    public static int combineHash(HashedValue value, int offset, int factor) {
        return (value.hashCode() + offset) * factor;
    }
}
