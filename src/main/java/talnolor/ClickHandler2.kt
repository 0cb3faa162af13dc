/*
 * Dispatches a click to one of two actions chosen by kind: 0 passes the view to
 * PoiDetailsFragment.toggleScheduleDates for the target fragment, and any other value opens a news
 * feed item screen for the target item holder. The target is cast to the type of the chosen
 * branch, so kind and target must match.
 */
package talnolor

import android.os.Bundle
import android.view.View
import com.siemens.sdk.flow.poi.presentation.details.PoiDetailsFragment

class ClickHandler2(
    val kind: Int,
    val target: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        (when (this.kind) {
            0 -> PoiDetailsFragment.toggleScheduleDates(
                this.target as PoiDetailsFragment,
                view,
            )
            else -> run {
                val holder = this.target as RssItemAdapter.ItemHolder
                // When the adapter has no listener, the click does nothing.
                holder.outer.listener?.run {
                    val item = holder.item
                    this.rssView.trackModuleClick()
                    val title = this.rssView.lastChannelId
                    val screen = NewsFeedItemScreen2()
                    val bundle = Bundle()
                    bundle.putSerializable("NewsFeedItemScreen.EXTRA_ITEM_ID", item.id)
                    screen.arguments = bundle
                    screen.setTitle(title)
                    activityNavigation.navigateTo(screen, 7)
                }
            }
        })
    }
}
