/*
 * Holds one shared ScatterMap created with an argument of zero.
 */
package talnolor;

public final class NullValueHolder {
    public static final ScatterMap<Object> emptyState = new ScatterMap<>(0);
}
