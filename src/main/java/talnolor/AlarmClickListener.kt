package talnolor

import android.view.View
import de.talnolor.data.rss.RssChannel
import de.talnolor.ui.news.view.NewsFeedView

/**
 * The alarm button of a news channel row: hands the channel and the row's tracking key to the
 * row's push listener (kind 1; other kinds do nothing).
 */
class AlarmClickListener(private val kind: Int, private val view: NewsFeedView, private val channel: RssChannel) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 1) {
            view.pushClickListener?.invoke(channel, view.pushTrackingKey)
        }
    }
}
