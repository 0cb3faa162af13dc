/*
 * Looks up the push state for screen.connection2 and shows it on the quick-action view, if
 * present.
 */
package talnolor

class PushButtonStateUpdater(private val screen: ConnectionDetailsScreen) {
    suspend fun update() {
        val pushState = ConnectionDetailsScreen.requirePushState(screen, screen.connection2)
        screen.quickactionView?.setPushButtonState(pushState)
    }
}
