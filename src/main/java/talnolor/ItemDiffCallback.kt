/*
 * Lets list diffing treat models with the same id as one item, and redraw it when any field
 * differs.
 */
package talnolor

import androidx.recyclerview.widget.DiffUtil

object ItemDiffCallback : DiffUtil.ItemCallback<MapLayerSettingModel>() {

    override fun areItemsTheSame(oldItem: MapLayerSettingModel, newItem: MapLayerSettingModel) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: MapLayerSettingModel, newItem: MapLayerSettingModel) = oldItem == newItem
}
