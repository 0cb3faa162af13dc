package talnolor;

/**
 * Re-renders a layout scope with stored content when called with a composer, using the stored
 * changed bits with bit 1 forced on.
 */
public final class RecomposeStateUpdater implements Function2 {
    public final ComposableContent2 composer;
    public final int changedBits;
    public final LayoutScope state;

    public RecomposeStateUpdater(LayoutScope layoutScope, ComposableContent2 composableContent2, int i) {
        this.state = layoutScope;
        this.composer = composableContent2;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // With a stored value of 4, for example, 4|1=5 is what gets passed to updateChangedFlags.
        int a = ChangedFlags.updateChangedFlags(this.changedBits | 1);
        ScopedLayout.render(this.state, this.composer, composer, a);
        return Unit.INSTANCE;
    }
}
