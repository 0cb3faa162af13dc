package talnolor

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
    val callbacks = mutableListOf<Any?>()
}
