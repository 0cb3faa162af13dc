package talnolor

import de.talnolor.data.rss.RssUpdateResult
import de.talnolor.utils.livedata.Event

/**
 * Whether the news refresh that the repository reports is still running.
 */
class RssChannelMapper : (Event<RssUpdateResult>) -> Boolean {
    override fun invoke(event: Event<RssUpdateResult>): Boolean = event.peek() is RssUpdateResult.RssUpdateIdle
}
