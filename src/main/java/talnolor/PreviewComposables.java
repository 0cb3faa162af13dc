/*
 * Holds one shared composable wrapper around PreviewContentLambda.instance.
 */
package talnolor;

public final class PreviewComposables {
    public static final ComposableContent2 previewContent = new ComposableContent2(-472061128, PreviewContentLambda.instance, false);
}
