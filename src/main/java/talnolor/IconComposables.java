/*
 * Holds one composable block that wraps the shared icon content instance, built once in the static
 * initializer.
 */
package talnolor;

public final class IconComposables {
    public static final ComposableBlock iconComposable;

    static {
        IconComposableContent content = IconComposableContent.instance;
        iconComposable = new ComposableBlock(1032133048, content, false);
    }
}
