/*
 * Opens the push interval screen for one subscription, giving it arguments from the hosting
 * activity and pushing it on the fragment's navigator.
 */
package talnolor

import androidx.fragment.app.FragmentActivity
import de.talnolor.data.PushAbo

class ShowSubscriptionRunnable(
    private val fragment: SubscriptionsFragment,
    private val subscription: PushAbo
) : Runnable {
    override fun run() {
        // requireActivity throws if the fragment has no activity, so this only works while
        // attached.
        val activity: FragmentActivity = fragment.requireActivity()
        val pushFragment = PushIntervalFragment()
        PushEditScreen.setSubscriptionArguments(
            pushFragment,
            activity,
            subscription,
            false,
            null,
            false
        )
        FragmentNavigator.getNavigator(fragment).push(pushFragment, 7)
    }
}
