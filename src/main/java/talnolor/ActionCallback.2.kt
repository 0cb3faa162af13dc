/*
 * Once the user confirms, asks the screen to navigate to the held connection through the supplied
 * navigation manager.
 */
package talnolor

class ActionCallback(
    val connection: Connection,
    private val screen: ConnectionDetailsScreen,
    private val navigationManager: NavigationManager
) : NavigationUtils.ConfirmCallback {

    override fun onConfirmed() {
        screen.navigateToConnection(connection, navigationManager)
    }
}
