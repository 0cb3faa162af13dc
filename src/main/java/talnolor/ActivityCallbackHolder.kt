package talnolor

import kotlinx.coroutines.joinAll

/**
 * Lifecycle flags for one activity paired with its startup callback; new holders start active but
 * not started, visible or destroyed.
 */
class ActivityCallbackHolder internal constructor(
    activity: NavigationHostActivity,
    val callback: NavigationHostActivity.StartupCallback
) {
    var isStarted: Boolean = false
    var isVisible: Boolean = false
    var isDestroyed: Boolean = false
    var isActive: Boolean = true
    val callbacks = mutableListOf<StartupTask>()

    /**
     * Waits until every startup task has run, then tells the activity.
     */
    suspend fun awaitStartup() {
        callbacks.map { it.job }.joinAll()
        callback.onStartupFinished()
    }
}
