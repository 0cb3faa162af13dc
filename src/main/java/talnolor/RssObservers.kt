package talnolor

import androidx.lifecycle.Observer
import de.talnolor.data.rss.RssChannelWithItems
import de.talnolor.data.rss.RssUpdateResult
import de.talnolor.home.view.HomeModuleRssView

/** The stored items of a news module's channel: its pages and its caption follow them. */
class RssEntryObserver(private val view: HomeModuleRssView) : Observer<RssChannelWithItems?> {
    override fun onChanged(value: RssChannelWithItems?) {
        view.rssAdapter.updateItems(value)
        view.updateCaption(value)
    }
}

/**
 * The news refresh's results: the module's feed, the channel at the URL HOME_MODULE_RSS_FEED_n
 * gives, is shown once it is loaded; a failed refresh of it, or of all feeds, shows its message.
 */
class RssChannelObserver(private val view: HomeModuleRssView) : Observer<RssUpdateResult> {
    override fun onChanged(value: RssUpdateResult) {
        when (value) {
            is RssUpdateResult.RssUpdateFinished -> {
                value.data.firstOrNull { it.channel.url == view.url }?.let { view.showChannel(it.channel.id) }
            }
            is RssUpdateResult.RssUpdateError ->
                if (value.channelId == null || value.channelId == view.channelId) view.setErrorMessage(value.message)
            RssUpdateResult.RssUpdateIdle -> {}
        }
    }
}
