/*
 * Holds the single shared instance of a class that has no state.
 */
package talnolor;

public final class Holder3 {
    public static final Holder3 INSTANCE = new Holder3();
}
