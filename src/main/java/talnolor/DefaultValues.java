/*
 * Holds the default style, which is the shared empty PersistentLocalMap instance.
 */
package talnolor;

public final class DefaultValues {
    public static final PersistentLocalMap defaultStyle = PersistentLocalMap.EMPTY;
}
