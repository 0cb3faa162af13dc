package talnolor

import android.view.View
import android.widget.ImageView
import de.talnolor.android.R

/**
 * Finds a child view of a news channel row (layout haf_view_news_feed) on first use.
 */
class ImageViewProvider(private val view: View) : () -> ImageView {
    override fun invoke(): ImageView = view.findViewById(R.id.news_feed_image)
}
