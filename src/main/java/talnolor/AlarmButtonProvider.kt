package talnolor

import android.view.View

import de.talnolor.android.R

/**
 * Finds a child view of a news channel row (layout haf_view_news_feed) on first use.
 */
class AlarmButtonProvider(private val view: View) : () -> View {
    override fun invoke(): View = view.findViewById(R.id.news_feed_alarm)
}
