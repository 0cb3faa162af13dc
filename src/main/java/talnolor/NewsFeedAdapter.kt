/*
 * Diffs lists of NewsFeedItem and shows each item's channel and push status in a full-width,
 * selectable NewsFeedView. Every created view shares the adapter's push click listener. Its holder
 * adds a click listener bound to itself and sets a fixed push tracking key.
 */
package talnolor

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.ui.news.view.NewsFeedView
import de.talnolor.utils.Bindable

class NewsFeedAdapter(val navigation: TalnolorViewNavigation, val pushClickListener: RssChannelSelectAction) : ListAdapter<NewsFeedItem, RecyclerView.ViewHolder>(NewsFeedItemDiffCallback()) {

    // region Methods
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast to ViewHolder holds because onCreateViewHolder creates no other holder type.
        val item: NewsFeedItem = getItem(position)
        (holder as ViewHolder).newsFeedView.setChannel(item.channel, item.pushStatus)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val newsFeedView = NewsFeedView(parent.context)
        newsFeedView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        newsFeedView.setBackgroundResource(R.drawable.haf_selectable_item_background)
        newsFeedView.pushClickListener = pushClickListener
        return ViewHolder(newsFeedView, navigation)
    }
    // endregion

    // region ViewHolder
    class ViewHolder(val newsFeedView: NewsFeedView, val navigation: TalnolorViewNavigation) : RecyclerView.ViewHolder(newsFeedView), Bindable<NewsFeedItem> {

        init {
            // The click listener receives the holder and is set once when the holder is created,
            // not on each bind.
            newsFeedView.setOnClickListener(NewsFeedClickListener(this))
            newsFeedView.pushTrackingKey = "newsfeed-overview-push-pressed"
        }

        // region Methods
        override fun bind(item: NewsFeedItem) {
            newsFeedView.setChannel(item.channel, item.pushStatus)
        }
        // endregion
    }
    // endregion
}
