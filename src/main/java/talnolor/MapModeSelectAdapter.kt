/*
 * Shows map mode choices in a RecyclerView, each row with a preview image, a title and a selected
 * state. ListAdapter diffs each submitted list through MapModeSelectDiffCallback. Each ViewHolder
 * gets a click listener built from the callback and the holder itself.
 */
package talnolor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import de.talnolor.android.R
import de.talnolor.utils.Bindable

internal class MapModeSelectAdapter(private val onItemClicked: MapOverlayModeCallback) :
    ListAdapter<MapModeSelectModel, MapModeSelectAdapter.ViewHolder>(MapModeSelectDiffCallback) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.haf_view_map_mode_select_item, parent, false)
        return ViewHolder(onItemClicked, itemView)
    }

    internal class ViewHolder(onItemClicked: MapOverlayModeCallback, itemView: View) :
        RecyclerView.ViewHolder(itemView), Bindable<MapModeSelectModel> {

        /**
         * Holds the item bound last and stays null until the first bind. The click listener
         * receives this holder, so a click can reach that item.
         */
        var content: MapModeSelectModel? = null
        /**
         * The views are looked up once, on first access, and reused across rebinds.
         */
        private val iconView: ImageView by lazy { itemView.findViewById(R.id.map_mode_select_item_icon) }
        private val titleView: TextView by lazy { itemView.findViewById(R.id.map_mode_select_item_title) }

        init {
            itemView.setOnClickListener(ContentClickListener(onItemClicked, this))
        }

        override fun bind(content: MapModeSelectModel) {
            this.content = content
            iconView.setImageResource(content.previewImage)
            iconView.contentDescription = content.title
            titleView.text = content.title
            // Only the icon carries the selected state; the title view does not.
            iconView.isSelected = content.selected
        }
    }
}
