package talnolor;

/**
 * Lifecycle listener that cancels the item source's coroutine scope with a
 * ScopeLeftCompositionException on both start and stop.
 */
public final class ScopeCancelCallbacks implements LifecycleListener {
    public final ItemSource scope;

    public ScopeCancelCallbacks(ItemSource itemSource) {
        this.scope = itemSource;
    }

    @Override
    public final void onStart() {
        // A new exception is created for each cancel.
        ScopeUtilsKt.cancelScope(this.scope, new ScopeLeftCompositionException());
    }

    @Override
    public final void onStop() {
        ScopeUtilsKt.cancelScope(this.scope, new ScopeLeftCompositionException());
    }

    /**
     * Destroy adds nothing beyond the earlier cancels.
     */
    @Override
    public final void onDestroy() {
    }
}
