package talnolor

import de.talnolor.data.history.SmartLocation

class QuickAccessLocationCoroutine(
        private val observer: QuickAccessShortcutObserver,
        private val location: SmartLocation
) {
    suspend fun run() {
        // Hands the shortcut's location to the cluster search, built from the observer's context.
        SearchClusterContext(observer.getContext()).callbackCoroutine(location)
    }
}
