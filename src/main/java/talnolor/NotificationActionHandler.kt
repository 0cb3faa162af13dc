/*
 * A callable whose behaviour depends on kind. Kind 0 tracks an event and then opens the given
 * RssItem in a NewsFeedItemScreen via the navigator of the NewsFeedScreen target. Any other kind
 * fetches add-info for a PushAbo using the application of the AndroidViewModel target. The type of
 * target must match kind, or the cast throws.
 */
package talnolor

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import de.talnolor.data.PushAbo
import de.talnolor.data.rss.RssItem
import de.talnolor.tracking.Webbug
import de.talnolor.utils.PushUtils

class NotificationActionHandler(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val item = value as RssItem
                Webbug.trackEvent("newsfeed-details-item-selected")
                val screen = target as NewsFeedScreen
                val navigator = FragmentNavigator.from(screen)
                val title = screen.title
                val itemScreen = NewsFeedItemScreen()
                val bundle = Bundle()
                // The new screen receives the item id in its arguments and the current screen's
                // title.
                bundle.putSerializable("NewsFeedItemScreen.EXTRA_ITEM_ID", item.id)
                itemScreen.arguments = bundle
                itemScreen.setTitle(title)
                navigator.showScreen(itemScreen, 7)
                Unit
            }
            else -> {
                // A null abo returns null and skips the lookup.
                val abo = value as PushAbo?
                if (abo != null) {
                    PushUtils.getAddInfo(
                        (target as AndroidViewModel).getApplication<Application>(),
                        abo,
                    )
                } else {
                    null
                }
            }
        }
    }
}
