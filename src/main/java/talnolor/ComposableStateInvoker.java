/*
 * Repeats the ConnectivityMonitorKt.ConnectivityUnavailableCard call for the stored state when
 * invoked with a Composer, and returns Unit.
 */
package talnolor;

public final class ComposableStateInvoker implements Function2 {
    public final ConnectivityState state;
    public final int changedFlags;

    public ComposableStateInvoker(ConnectivityState state, int changedFlags) {
        this.state = state;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is only unboxed, which throws if it is null. The flags come from
        // changedFlags with its lowest bit set.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changedFlags = ChangedFlags.updateChangedFlags(this.changedFlags | 1);
        ConnectivityMonitorKt.ConnectivityUnavailableCard(this.state, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
