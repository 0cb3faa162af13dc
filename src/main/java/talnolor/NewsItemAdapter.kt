/*
 * Shows RSS items in a RecyclerView: submitted lists are sorted newest first, and each row is
 * inflated from a summary layout and bound with the shared icon and a click listener for its item.
 */
package talnolor

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.data.rss.RssItem
import de.talnolor.utils.Bindable

class NewsItemAdapter(private val icon: Drawable?, private val onClickListener: NotificationActionHandler) : ListAdapter<RssItem, NewsItemAdapter.NewsItemViewHolder>(RssItemDiffCallback()) {

    override fun onBindViewHolder(holder: NewsItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.haf_view_news_item_summary, parent, false)
        return NewsItemViewHolder(view, icon, onClickListener)
    }

    /**
     * Sorting builds a new list before it reaches the diffing base class, so the caller's list
     * keeps its order; a null list is passed on as null.
     */
    override fun submitList(list: MutableList<RssItem>?) {
        super.submitList(list?.sortedWith(PublishDateComparator()))
    }

    /** Orders items by publish date, newest first. */
    class PublishDateComparator : Comparator<RssItem> {
        /**
         * The arguments are swapped so later dates sort first; null dates are ordered by
         * compareNullable.
         */
        override fun compare(first: RssItem, second: RssItem) = NullsafeComparisons.compareNullable(second.publishDate, first.publishDate)
    }

    class NewsItemViewHolder(view: View, private val icon: Drawable?, val onClickListener: NotificationActionHandler) : RecyclerView.ViewHolder(view), Bindable<RssItem> {

        override fun bind(content: RssItem) {
            itemView.bindNewsItem(content, icon)
            // A new listener is set on every bind, so a recycled view never keeps the listener of
            // the item it showed before.
            itemView.setOnClickListener(NewsItemClickListener(this, content))
        }
    }
}
