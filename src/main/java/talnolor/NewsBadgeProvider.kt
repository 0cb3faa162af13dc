package talnolor

import android.view.View
import de.talnolor.android.R

/**
 * Finds the new-messages badge of a news row on first use; kind 1 is the badge of a channel row
 * (layout haf_view_news_feed), any other kind that of an item row (haf_view_news_item_summary).
 */
class NewsBadgeProvider(private val kind: Int, private val view: View) : () -> View {
    override fun invoke(): View = view.findViewById(if (kind == 1) R.id.news_feed_badge else R.id.new_messages_badge)
}
