package talnolor

import de.talnolor.data.rss.RssUpdateResult

/**
 * Ends the startup task's watch of the news refresh once the refresh has finished or given up.
 */
class RssEventFilter : (RssUpdateResult) -> Boolean {
    override fun invoke(result: RssUpdateResult): Boolean =
        result is RssUpdateResult.RssUpdateFinished || (result is RssUpdateResult.RssUpdateError && result.abort)
}
