/*
 * Runnable that opens a PushEditScreen for the given subscription, set up against the fragment's
 * activity, through the fragment's navigator.
 */
package talnolor

import de.talnolor.data.PushAbo

class SubscriptionDetailsLauncher(
    val fragment: SubscriptionsFragment,
    val subscription: PushAbo
) : Runnable {

    override fun run() {
        val nav = FragmentNavigator.getNavigation(fragment)
        val activity = fragment.requireActivity()
        val screen = PushEditScreen()
        PushScreenSetup.configure(screen, activity, subscription, false, null, false)
        nav.show(screen, 7)
    }

}
