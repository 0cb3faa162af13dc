package talnolor

import android.os.Bundle
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.data.rss.RssItem
import de.talnolor.home.view.HomeModuleRssView

/**
 * A news module's picked item: a use of the module, and the item's screen opens under the
 * module's caption.
 */
class RssLinkClickListener(
    val rssView: HomeModuleRssView,
    val activityNavigation: TalnolorViewNavigation
) : RssItemClickListener {
    override fun apply(item: RssItem) {
        rssView.trackModuleClick()
        val screen = NewsFeedItemScreen()
        screen.arguments = Bundle().apply { putString("NewsFeedItemScreen.EXTRA_ITEM_ID", item.id) }
        rssView.findViewById<TextView>(R.id.home_module_caption_text)?.text?.let { screen.setTitle(it.toString()) }
        activityNavigation.navigateTo(screen, 7)
    }
}
