package talnolor

import androidx.recyclerview.widget.DiffUtil

/** The map mode rows are matched by their mode's id, and their contents compared by full equality. */
internal object MapModeSelectDiffCallback : DiffUtil.ItemCallback<MapModeSelectModel>() {
    override fun areItemsTheSame(oldItem: MapModeSelectModel, newItem: MapModeSelectModel) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: MapModeSelectModel, newItem: MapModeSelectModel) = oldItem == newItem
}
