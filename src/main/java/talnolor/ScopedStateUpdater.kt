package talnolor

/**
 * Forwards an old/new entry pair to the listener only while stateRef currently holds this exact
 * updater.
 */
@Serializable3
public class ScopedStateUpdater(
    private val stateRef: AtomicStateRef,
    private val stateFlow: SessionListener
) {
    public fun updateIfCurrent(old: NavigationEntry, new: NavigationEntry) {
        if (stateRef.current.get() == this) {
            stateFlow.onAttached(old, new)
        }
    }
}
