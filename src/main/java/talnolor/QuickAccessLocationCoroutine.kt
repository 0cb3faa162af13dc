package talnolor

import de.talnolor.data.history.SmartLocation

class QuickAccessLocationCoroutine(
        private val observer: QuickAccessShortcutObserver,
        private val location: SmartLocation
) {
    suspend fun run() {
        // The location has left the quick access list: the take-me-there shortcut task (ShortcutRemoveTask) runs for it.
        SearchClusterContext(observer.getContext()).saveTakeMeThere(location)
    }
}
