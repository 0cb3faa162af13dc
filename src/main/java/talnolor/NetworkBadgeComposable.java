/*
 * Holds one shared composable wrapper, built once when the class loads from the
 * NetworkBadgeContent singleton.
 */
package talnolor;

public final class NetworkBadgeComposable {
    public static final ComposableContent2 content;

    static {
        NetworkBadgeContent instance = NetworkBadgeContent.INSTANCE;
        content = new ComposableContent2(577069150, instance, false);
    }
}
