package talnolor

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.data.rss.RssItem
import de.talnolor.data.rss.RssRepository
import de.talnolor.utils.TalnolorTextUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun View.bindNewsItem(item: RssItem, placeholderImage: Drawable?) {
    findViewById<ImageView?>(R.id.news_item_image)?.let { image ->
        if (item.image?.url != null || item.image?.externalUrl != null || item.image?.data != null) {
            if (item.image?.data == null) {
                image.setBackgroundResource(R.color.online_image_background_missing)
                image.setImageDrawable(null)
            } else {
                image.setBackgroundResource(R.color.online_image_background)
            }
        } else {
            image.setBackgroundResource(R.color.online_image_background)
        }
        val imageDrawable = item.image?.getDrawable()
        // Until the drawable is loaded, each bind starts the load again and shows the placeholder.
        val drawable = if (imageDrawable != null) {
            imageDrawable
        } else {
            // Image not loaded yet: start loading it and show the placeholder meanwhile
            GlobalScope.launch(Dispatchers.Main) {
                RssRepository.instance.loadImageBytes(item.image, image.context)?.let { bytes ->
                    item.image?.data = bytes
                    image.setImageDrawable(item.image?.getDrawable())
                }
            }
            placeholderImage
        }
        image.setImageDrawable(drawable)
    }
    findViewById<TextView?>(R.id.new_messages_badge)?.let { badge ->
        val visited = item.isVisited
        // Badge content is set only for unvisited items; visited items just hide it, so a recycled
        // view keeps stale text while it is gone.
        if (!visited) {
            badge.setBackgroundResource(R.drawable.haf_ic_push_badge_unread)
            badge.setText(R.string.haf_push_badge_text)
            badge.contentDescription = badge.context.getString(R.string.haf_descr_push_new_messages_available)
        }
        badge.visibility = if (visited) View.GONE else View.VISIBLE
    }
    findViewById<TextView?>(R.id.text_title_lines)?.let {
        // Converted to plain strings, so markup in the feed is dropped rather than rendered as
        // spans.
        it.text = TalnolorTextUtils.fromHtml(item.title).toString()
    }
    findViewById<TextView?>(R.id.news_item_published)?.let {
        it.text = item.formatPublishDate(it.context)
    }
    findViewById<TextView?>(R.id.news_item_description)?.let {
        it.text = TalnolorTextUtils.fromHtml(item.description).toString()
    }
}
