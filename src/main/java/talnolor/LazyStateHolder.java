package talnolor;

/**
 * Holds a structural state that starts at Dp(0).
 */
public final class LazyStateHolder {
    public final MutableFlyoutState lazyValue = ComposeColors.createStructuralState(new Dp(0));
}
