/*
 * Holds one feed entry and derives display values from it: a localized publish date and time, an
 * HTML body for the description, and flags for emptiness and for having been read since
 * publishing.
 */
package de.talnolor.data.rss

import android.content.Context
import de.talnolor.common.R
import de.talnolor.utils.DateTimeFormatter
import kotlinx.datetime.Instant

data class RssItem @JvmOverloads constructor(
    var id: String = "",
    var channelId: String = "",
    var title: String = "",
    var link: String = "",
    var description: String = "",
    var publishDate: Long = 0,
    var image: RssImage? = null,
    var category: String = "",
    var readDate: Long? = null
) {
    /**
     * A publishDate of zero or less, including the default, counts as unset and gives null;
     * otherwise the date, without relative wording, and the time fill the format resource.
     */
    fun formatPublishDate(context: Context): CharSequence? =
        if (publishDate <= 0) {
            null
        } else {
            val timestamp = Instant.fromEpochMilliseconds(publishDate)
            context.getString(
                R.string.haf_news_datetime_format,
                DateTimeFormatter.getSystemDateString(timestamp, context, withoutRelativeDate = true),
                DateTimeFormatter.getSystemTimeString(timestamp, context = context)
            )
        }

    fun getDescriptionAsHtml(context: Context): String {
        val desc = description.replace("#", "%23")
        // Text already starting with "<html>" is returned as is; anything else is wrapped by the
        // format resource.
        return if (desc.startsWith("<html>")) desc else context.getString(R.string.haf_rss_html_tag, desc)
    }

    val isEmpty: Boolean
        get() = title.isEmpty() && description.isEmpty()

    /**
     * A null readDate becomes -1, so an unread item with publishDate 0 is not visited; readDate
     * 500 with publishDate 500 is visited.
     */
    val isVisited: Boolean
        get() = (readDate ?: -1) >= publishDate
}
