/*
 * Stores the picked channel as the news feed's selected channel and tracks the event only when one
 * is given. It then passes the context, view lifecycle owner and permissions request to the push
 * subscription manager.
 */
package talnolor

import de.talnolor.data.rss.RssChannel
import de.talnolor.tracking.Webbug

class RssChannelCallback(val fragment: NewsFeedScreen) :
    Function2<RssChannel, String?, Unit> {

    override fun invoke(channel: RssChannel, event: String?) {
        fragment.viewModel.selectedChannel.value = channel
        event?.let { Webbug.trackEvent(it) }
        PushSubscriptionManager.runIfUserHasAgreed(
            fragment.requireContext(),
            fragment.viewLifecycleOwner,
            fragment.permissionsRequest
        )
    }

}
