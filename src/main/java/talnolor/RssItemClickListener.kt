package talnolor

import de.talnolor.data.rss.RssItem

/** A news item picked in a news module's pages. */
fun interface RssItemClickListener {
    fun apply(item: RssItem)
}
