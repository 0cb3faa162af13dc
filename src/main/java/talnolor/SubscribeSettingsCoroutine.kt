/*
 * Opens the push channel choice for a connection subscription. It uses the given subscription if
 * there is one; otherwise it looks one up in the repository, with the text as the id. If it finds
 * a subscription, it copies the screen's part description onto it. Then, only while the screen is
 * added, it inserts a channel-choice screen set up for that subscription.
 */
package talnolor

import androidx.fragment.app.FragmentActivity
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.PushAbo
import de.talnolor.data.push.PushRepository

suspend fun subscribeSettingsCoroutine(
    abo: ConnectionPushAbo?,
    text: String?,
    screen: ConnectionDetailsScreen2
) {

    var pushAbo: PushAbo? = null
    // The abo parameter wins over the lookup; if both abo and text are null, pushAbo stays null
    // and nothing happens.
    pushAbo = abo ?: text?.let { id -> PushRepository.run { repository -> repository.findAbo(id) } }

    if (pushAbo != null) {
        pushAbo.partDescription = screen.partDescription

        if (screen.isAdded) {
            val activity: FragmentActivity = screen.requireActivity()
            // True only when the caller passed the subscription in, not when it came from the
            // repository lookup.
            val isExistingAbo = abo != null
            FragmentNavigator.getNavigator(screen).insert(
                PushChannelChoiceScreen().also {
                    PushEditScreen.setSubscriptionArguments(
                        it,
                        activity,
                        pushAbo,
                        isExistingAbo,
                        "connDetailSubscriptionComplete",
                        false
                    )
                },
                7
            )
        }
    }
}
