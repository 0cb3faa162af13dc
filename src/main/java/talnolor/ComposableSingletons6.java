/*
 * Builds, once at class load, a ComposableContent2 with a fixed key around the shared
 * ComposableSingletonsLambda.
 */
package talnolor;

public final class ComposableSingletons6 {
    public static final ComposableContent2 cachedLambda;

    static {
        ComposableSingletonsLambda lambda = ComposableSingletonsLambda.INSTANCE;
        cachedLambda = new ComposableContent2(-1919922572, lambda, false);
    }
}
