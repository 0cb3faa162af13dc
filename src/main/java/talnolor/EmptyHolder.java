/*
 * Holds one shared instance of a class with no state or behaviour.
 */
package talnolor;

public final class EmptyHolder {
    public static final EmptyHolder INSTANCE = new EmptyHolder();
}
