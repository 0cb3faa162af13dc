/*
 * Shared zero-length Object array that can be reused wherever an empty array is needed.
 */
package talnolor;

public final class EmptyArrays {
    public static final Object[] EMPTY_ARRAY = new Object[0];
}
