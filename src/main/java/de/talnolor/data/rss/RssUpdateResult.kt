/*
 * Models RSS update outcomes: idle, an error that aborts by default, or finished channel data.
 */
package de.talnolor.data.rss

sealed class RssUpdateResult {
    object RssUpdateIdle : RssUpdateResult()
    data class RssUpdateError(val message: String, val channelId: String? = null, val abort: Boolean = true) : RssUpdateResult()
    data class RssUpdateFinished(val data: List<RssChannelWithItems>) : RssUpdateResult()
}
