/*
 * Holds one shared static FlatHashMap created with the argument 0.
 */
package talnolor;

public final class ZeroStoreHolder {

    public static final FlatHashMap defaultStore = new FlatHashMap<>(0);
}
