/*
 * One-shot observer: the first event it sees must be ON_CREATE or it throws; it then unregisters
 * itself and restores the provider's saved state.
 */
package talnolor

internal class OnCreateObserver(private val provider: SavedStateHandlesHolder) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_CREATE) error("Next event must be ON_CREATE, it was $event")
        source.lifecycle.removeObserver(this)

        provider.restoreState()
    }
}
