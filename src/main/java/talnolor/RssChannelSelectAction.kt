package talnolor

import androidx.lifecycle.lifecycleScope
import de.talnolor.data.rss.RssChannel
import de.talnolor.tracking.Webbug
import de.talnolor.utils.PermissionUtils
import de.talnolor.utils.UiUtils
import kotlinx.coroutines.launch

class RssChannelSelectAction(
    val viewModel: NewsFeedViewModel,
    val fragment: TalnolorFragment,
) : (RssChannel, String?) -> Unit {
    /**
     * Selecting a channel updates the view model before anything else, so tracking and push
     * handling follow the new channel.
     */
    override fun invoke(channel: RssChannel, trackingEvent: String?) {
        viewModel.currentChannel.value = channel
        // A null tracking event skips tracking.
        trackingEvent?.let(Webbug::trackEvent)
        // The push subscription step runs only if the user has agreed to it.
        PushSubscriptionManager.runIfUserHasAgreed(
            fragment.requireContext(),
            fragment.viewLifecycleOwner,
            fragment.permissionsRequest
        )
    }
}

/**
 * A screen's answer to the notification permission that [RssChannelSelectAction] asked for: once it
 * is granted, the selected channel is subscribed, or unsubscribed when it has a push id, and [then]
 * runs after the push server's answer; without it the permission snackbar shows.
 */
fun TalnolorFragment.subscribeSelectedChannel(viewModel: NewsFeedViewModel, result: Map<String, Boolean>, then: () -> Unit = {}) {
    if (PermissionUtils.hasNotificationPermission(result)) {
        val channel = viewModel.currentChannel.value ?: return
        lifecycleScope.launch {
            // a text is answered only when the update failed
            val error = viewModel.subscribe(channel.pushId.isEmpty(), channel, requireContext())
            error?.let { text -> context?.let { UiUtils.showToast(it, text) } }
            then()
        }
    } else {
        PushFlagUi.showPermissionSnackbar(view)
    }
}
