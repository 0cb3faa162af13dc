/*
 * Handles the push action by looking up an existing push subscription for the screen's connection.
 * If there is none, it adds a reminder; if there is one, it opens that subscription.
 */
package talnolor

import de.talnolor.data.push.PushRepository

suspend fun pushClickCoroutine(screen: ConnectionDetailsScreen) {
    val aboCall = PushRepository.run(ConnectionPushAboCall(screen.getConnection(), screen))
    if (aboCall == null) {
        screen.addReminder(null)
    } else {
        // open existing subscription
        FragmentNavigator.getNavigator(screen)
            .insert(PushAboScreen.createInstance(aboCall), 7)
    }
}
