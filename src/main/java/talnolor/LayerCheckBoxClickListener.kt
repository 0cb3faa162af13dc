package talnolor

import android.view.View
import de.talnolor.ui.view.ProductCheckBox

/** A tapped layer row (its check box already toggled) switches the row's layer on or off. */
class LayerCheckBoxClickListener(
    private val onCheckedChange: LayerSettingsHandler,
    private val holder: MapLayerSelectAdapter.MapLayerSelectViewHolder,
    private val checkBox: ProductCheckBox
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.content?.let { onCheckedChange(it, checkBox.isChecked) }
    }
}
