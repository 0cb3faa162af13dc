package talnolor

import android.view.View
import de.talnolor.data.rss.RssItem

/**
 * Fills a news item view (layout haf_screen_news_item) as the item screen does.
 */
object NewsItemBinder {
    fun bind(view: View, item: RssItem) = with(NewsFeedItemScreen.NewsFeedItemViews) { view.bindItem(item) }
}
