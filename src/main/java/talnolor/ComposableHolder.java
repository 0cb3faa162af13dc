/*
 * Holds one shared composable content, built once at class load around the shared ContentLambda.
 */
package talnolor;

public final class ComposableHolder {
    public static final ComposableContent2 COMPOSABLE;

    static {
        ContentLambda contentLambda;
        contentLambda = ContentLambda.INSTANCE;
        COMPOSABLE = new ComposableContent2(337733952, contentLambda, false);
    }
}
