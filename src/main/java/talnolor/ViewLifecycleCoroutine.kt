/*
 * Collects the screen's selected-connection flow and applies each connection it emits to the
 * screen. It suspends until the collection ends or is cancelled.
 */
package talnolor

import kotlinx.coroutines.CoroutineScope

suspend fun viewLifecycleCoroutine(scope: CoroutineScope, screen: ConnectionDetailsScreen) {
    // Connection updates
    screen.selectedConnection.collect { connection ->
        ConnectionDetailsScreen.setSelectedConnection(connection, screen)
    }
}
