/*
 * Tells DiffUtil that feed entries are the same item when their inner ids match, and unchanged
 * only when the entries are equal.
 */
package talnolor

import androidx.recyclerview.widget.DiffUtil

class NewsFeedItemDiffCallback : DiffUtil.ItemCallback<NewsFeedItem>() {
    override fun areItemsTheSame(oldItem: NewsFeedItem, newItem: NewsFeedItem): Boolean = oldItem.item.id == newItem.item.id
    override fun areContentsTheSame(oldItem: NewsFeedItem, newItem: NewsFeedItem): Boolean = oldItem == newItem
}
