package talnolor

import android.view.View
import android.widget.TextView
import de.talnolor.android.R

/**
 * Finds a child view of a news channel row (layout haf_view_news_feed) on first use.
 */
class TitleViewProvider(private val view: View) : () -> TextView {
    override fun invoke(): TextView = view.findViewById(R.id.news_feed_title)
}
