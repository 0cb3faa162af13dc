/*
 * Shows a list of map layer settings, each row a product checkbox with an icon, a text and a
 * checked state. The list adapter diffs submitted lists with ItemDiffCallback, inflates the same
 * row layout for each holder and hands every holder the one change handler it was given. Each
 * holder keeps the model it last bound in content. It passes itself to the checkbox factory, so
 * the checkbox is only built when bind first reads it.
 */
package talnolor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.ui.view.ProductCheckBox
import de.talnolor.utils.Bindable

class MapLayerSelectAdapter(
    private val onCheckedChange: LayerSettingsHandler
) : ListAdapter<MapLayerSettingModel,
        MapLayerSelectAdapter.MapLayerSelectViewHolder>(ItemDiffCallback) {

    override fun onBindViewHolder(holder: MapLayerSelectViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = MapLayerSelectViewHolder(
            onCheckedChange,
            LayoutInflater.from(parent.context)
                .inflate(R.layout.haf_view_map_layer_select_item, parent, false)
    )


    class MapLayerSelectViewHolder(
        onCheckedChange: LayerSettingsHandler,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView), Bindable<MapLayerSettingModel> {

        // Null until the first bind, then replaced on every bind.
        var content : MapLayerSettingModel? = null

        private val checkBox: Lazy<ProductCheckBox> =
            lazy(ProductCheckBoxFactory(itemView, onCheckedChange,this))

        // Runs once per holder, before any bind, and forces the product icon view to a square of
        // haf_map_toggle_icon_size pixels.
        init {
            val productIcon = itemView.findViewById<View>(R.id.image_product_icon)
            val params = productIcon.layoutParams as ViewGroup.LayoutParams
            val iconSize = itemView.context.resources.getDimensionPixelSize(R.dimen.haf_map_toggle_icon_size)
            params.width = iconSize
            params.height = iconSize
            productIcon.layoutParams = params
        }

        override fun bind(content: MapLayerSettingModel) {
            // Set before the checkbox calls, so content matches the row being shown.
            this.content = content
            checkBox.value.setProductIcon(content.productIcon)
            checkBox.value.setText(content.text)
            checkBox.value.setChecked(content.checked)
        }
    }
}
