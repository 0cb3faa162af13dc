/*
 * Holds a shared ComposableContent2 that wraps the TitleComposable singleton.
 */
package talnolor;

public final class ComposableConstants {
    public static final ComposableContent2 DEFAULT_STYLE = new ComposableContent2(-768518824, TitleComposable.INSTANCE, false);
}
