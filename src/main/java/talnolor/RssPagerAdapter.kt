/*
 * Shows RSS items in a RecyclerView, taking new data through updateItems, which sorts the items
 * with RssItemDateComparator and applies a DiffUtil diff against the previous list instead of
 * redrawing everything. In right-to-left layouts the display order is flipped: onBindViewHolder
 * maps each position from the end of the list, and the diff is computed on reversed lists so its
 * positions match. Each view holder remembers the item it last bound so that a click can pass that
 * item to the optional listener.
 */
package talnolor

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.data.rss.RssChannelWithItems
import de.talnolor.data.rss.RssItem
import de.talnolor.utils.AppUtils
import de.talnolor.utils.Bindable
import de.talnolor.utils.ViewUtils
import java.util.Collections

class RssPagerAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val rtl = AppUtils.isRtl(context)

    var listener: RssItemClickListener? = null
    var items: List<RssItem> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(channelItems: RssChannelWithItems?) {
        val newItems = channelItems?.items ?: mutableListOf<RssItem>()
        // The old list is copied as an ArrayList, the type RssItemDiffCallback takes for its old
        // list.
        val oldItems = ArrayList(items)

        // items and newItems are the same list object, so sorting newItems on the next line also
        // sorts what the adapter shows.
        items = newItems
        Collections.sort(newItems, RssItemDateComparator())

        // In RTL both lists are reversed so that diff positions match the flipped positions used
        // by onBindViewHolder.
        val diffResult = DiffUtil.calculateDiff(
            if (rtl) RssItemDiffCallback(ArrayList(oldItems.reversed()), newItems.reversed())
            else RssItemDiffCallback(oldItems, newItems)
        )
        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With 5 items in RTL, position 0 binds items[4] and position 4 binds items[0].
        val indexedPosition = if (rtl) itemCount - position - 1 else position
        (holder as RssItemViewHolder).bind(items[indexedPosition])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.haf_view_home_module_rss_item, parent, false)
        return RssItemViewHolder(itemView)
    }

    /**
     * ViewHolder, which shows the data for a single RssItem.
     */
    inner class RssItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Bindable<RssItem> {
        var item: RssItem? = null

        init {
            itemView.setOnClickListener {
                // A click before the first bind, or while no listener is set, does nothing.
                item?.let { item -> listener?.apply(item) }
            }
        }

        override fun bind(dataItem: RssItem) {
            item = dataItem

            itemView.bindNewsItem(dataItem, null)

            val imageView = itemView.findViewById<ImageView>(R.id.news_item_image)
            val images = dataItem.image
            // The image view is shown only when an image exists and has at least one of url,
            // externalUrl or data.
            val isImageVisible = images != null && (images.url != null || images.externalUrl != null || images.data != null)
            ViewUtils.setVisible(imageView, isImageVisible)
        }
    }

    /**
     * Items are matched by id, and their contents are compared with equals, so an item that keeps
     * its id but changes its fields is dispatched as a change rather than a removal plus
     * insertion.
     */
    class RssItemDiffCallback(val oldItems: ArrayList<RssItem>, val newItems: List<RssItem>) : DiffUtil.Callback() {
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition].id == newItems[newItemPosition].id
        }
        override fun getNewListSize(): Int = newItems.size
        override fun getOldListSize(): Int = oldItems.size
    }
}
