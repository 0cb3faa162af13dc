/*
 * Tells DiffUtil that two RSS items are the same entry when their ids match, and are unchanged
 * only when the items are fully equal.
 */
package talnolor

import androidx.recyclerview.widget.DiffUtil
import de.talnolor.data.rss.RssItem

class RssItemDiffCallback : DiffUtil.ItemCallback<RssItem>() {
    override fun areContentsTheSame(oldItem: RssItem, newItem: RssItem): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: RssItem, newItem: RssItem): Boolean {
        return oldItem.id == newItem.id
    }
}
