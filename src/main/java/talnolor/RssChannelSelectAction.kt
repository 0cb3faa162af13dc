package talnolor

import de.talnolor.data.rss.RssChannel
import de.talnolor.tracking.Webbug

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
