/*
 * Builds every row view of a map settings list once, at construction, and then hands out these
 * ready-made views by position. Quick selection groups come first, in order. Each group gets an
 * optional header, product checkboxes, traffic or walk-circle controls, and a spacer. After the
 * groups come the live map products that no quick selection item matched. Product checkboxes carry
 * a ProductWrapper tag, which ProductCheckedListener reads on toggle and forwards to
 * onProductToggled.
 */
package talnolor

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.data.ProductFilter
import de.talnolor.ui.view.ProductCheckBox
import de.talnolor.ui.view.TrafficSettingsControl
import de.talnolor.utils.AppUtils
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.TalnolorTextUtils
import de.talnolor.utils.asProductMapDrawableResId
import java.util.LinkedList

@SuppressLint("InflateParams")
class MapSettingsAdapter(
    private val context: Context,
    private val liveMapFilter: WalkCircles?,
    private val liveMapProducts: List<LiveMapProduct>,
    private val serverProducts: List<ProductFilter>,
    zoomLevel: Float?,
    private val trafficMode: Int?,
    quickSelectionItems: List<QuickSelectionGroup>,
    private val walkCircles: Boolean?,
    val onTrafficModeChanged: QuickSelectionCountListener,
    val onWalkCircleToggled: ProductChangeListener,
    private val onProductToggled: SelectionChangeHandler
) : BaseListAdapter() {

    /**
     * Holds the prebuilt rows, and a row's index here is its adapter position. The list is filled
     * only in init.
     */
    private val items: LinkedList<View> = LinkedList()

    /**
     * Becomes true once any product checkbox is created outside its zoom range, and nothing shown
     * resets it to false.
     */
    private var showWarning: Boolean = false

    inner class ProductCheckedListener : de.talnolor.ui.view.ProductCheckBox.ProductCheckedListener {

        override fun onProductChecked(checkBox: View, isChecked: Boolean) {
            val data = checkBox.getTag(R.id.tag_mobilitymap_settings_data)
            // Only views tagged with a ProductWrapper are forwarded. The walk-circle checkbox is
            // tagged with a bare QuickSelectionItem and has its own listener.
            if (data is ProductWrapper) {
                // The quick selection item is passed with enabled set to isChecked, which is also
                // passed as the third argument.
                onProductToggled(data.quickSelectionItem?.copy(enabled = isChecked), data.liveMapProduct, isChecked)
            }
        }
    }

    /**
     * Pairs a quick selection item with the live map product it matched. Either side may be null:
     * leftover live products have no item, and an item may match no product. Equality compares
     * both fields.
     */
    class ProductWrapper(val quickSelectionItem: QuickSelectionItem?, val liveMapProduct: LiveMapProduct?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProductWrapper) return false

            if (quickSelectionItem != other.quickSelectionItem) return false
            if (liveMapProduct != other.liveMapProduct) return false

            return true
        }

        /**
         * With a null item and a product hashing to h, the result is 31 * 0 + h = h. With both
         * fields null it is 0.
         */
        override fun hashCode(): Int {
            var result = quickSelectionItem?.hashCode() ?: 0
            result = 31 * result + (liveMapProduct?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ProductWrapper(qsi=$quickSelectionItem, lmp=$liveMapProduct)"
        }
    }

    init {
        // This is a mutable copy, so matched products can be removed from it while the original
        // list is still searched. What remains becomes the trailing rows.
        val liveMaps = liveMapProducts.toMutableList()
        val checkedListener = ProductCheckedListener()
        // Groups marked showOnlyInQuickFilter are skipped entirely, with no header, rows or
        // spacer.
        quickSelectionItems.forEach { group ->
            if (group.showOnlyInQuickFilter) return@forEach
            val header = LayoutInflater.from(context).inflate(R.layout.haf_view_mobilitymap_settings_group, null) as TextView
            ViewVisibilityHelper.setVisible(header, true)
            // The header is only added when the group has a name key that resolves to a string.
            // Otherwise the group's rows appear without a header.
            group.nameKey?.let { key ->
                TalnolorTextUtils.getResourceStringByName(context, key, null)?.let {
                    header.text = it
                    items.add(header)
                }
            }
            group.quickSelectionItem.forEach { item ->
                item.locationLayer?.let { layer ->
                    // Live map products matched by a quick selection item are not listed again below
                    val first = layer.productMask?.let { pm ->
                        liveMapProducts.firstOrNull { liveMapProduct -> pm.intersects(liveMapProduct.productMask) }.also {
                            // The search runs over the original list, so one live map product can
                            // be paired with several items. Removing it from the copy only keeps
                            // it out of the trailing rows.
                            if (it != null) liveMaps.remove(it)
                        }
                    }
                    val productMask = layer.productMask ?: ProductMask.DEFAULT
                    // Missing bounds become -1 and Int.MAX_VALUE, so a layer with no zoom limits
                    // counts as visible at any zoom. A null zoomLevel is passed as -1f, which
                    // still satisfies a -1 minimum.
                    val productMinZoom = layer.minZoomlevel ?: -1
                    val productMaxZoom = layer.maxZoomlevel ?: Int.MAX_VALUE
                    items.add(createProductCheckBox(
                        ProductWrapper(item, first),
                        item.enabled,
                        checkedListener,
                        layer.iconKey,
                        layer.nameKey,
                        layer.name,
                        productMask,
                        productMinZoom,
                        productMaxZoom,
                        zoomLevel ?: -1f,
                        layer.poiCategory
                    ))
                }
                item.settingsLayer?.let { layer ->
                    val resources = context.resources
                    // Only the TRAFFIC and WALK_CIRCLES ids produce a view. Any other settings
                    // layer adds nothing.
                    when (layer.id) {
                        "TRAFFIC" -> {
                            val trafficControl = TrafficSettingsControl(context)
                            trafficControl.setChecked(item.enabled)
                            // A null traffic mode is passed as -1.
                            trafficControl.setMode(trafficMode ?: -1)
                            trafficControl.setIcon(GraphicUtils.getDrawableByName(trafficControl.context, layer.iconKey))
                            trafficControl.setOnTrafficSituationModeChanged(TrafficSituationListener(this))
                            trafficControl.setElevation(AppUtils.dpToPx(trafficControl.context, resources.getDimension(R.dimen.haf_material_elevation_default)).toFloat())
                            trafficControl.setBackgroundColor(resources.getColor(R.color.haf_background_content, null))
                            items.add(trafficControl)
                        }
                        "WALK_CIRCLES" -> {
                            val walkButton = LayoutInflater.from(context).inflate(R.layout.haf_view_mobilitymap_checkbox, null) as ProductCheckBox
                            walkButton.setTag(R.id.tag_mobilitymap_settings_data, item)
                            // A null walkCircles value shows the switch unchecked. The icon comes
                            // from liveMapFilter's iconResName, with 0 as the fallback.
                            walkButton.setChecked(walkCircles ?: false)
                            walkButton.setText(R.string.haf_map_walk_circle_switch)
                            val wc = liveMapFilter
                            walkButton.setProductIcon(GraphicUtils.getIconResIdByName(walkButton.context, wc?.iconResName, 0))
                            walkButton.setOnCheckedChangeListener(ProductCheckBoxListener(this))
                            items.add(walkButton)
                        }
                    }
                }
            }
            // A spacer as tall as haf_large, truncated to whole pixels, follows every group that
            // was not skipped, even a group that added no rows.
            val space = Space(context)
            space.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, space.context.resources.getDimension(R.dimen.haf_large).toInt())
            items.add(space)
        }
        // Trailing rows cover the live products that were neither matched nor hidden. They have no
        // upper zoom bound and no POI category.
        liveMaps.filter { !it.isHidden }.forEach { lmp ->
            items.add(createProductCheckBox(ProductWrapper(null, lmp), lmp.isEnabled, checkedListener, lmp.iconKey, lmp.nameKey, lmp.name, lmp.productMask, lmp.minZoom, Int.MAX_VALUE, zoomLevel ?: -1f, null))
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * No view holders are created, because every row already exists in items.
     */
    override fun createViewHolder(parent: ViewGroup): View? {
        return null
    }

    override fun bindViewHolder(parent: ViewGroup, position: Int): View? {
        // Returns the prebuilt view for the position, or null when the position is outside the
        // list.
        return items.getOrNull(position)
    }

    /**
     * Inflates one product checkbox, labels it, and picks its icon. It tags the view with data and
     * sets the initial checked state before attaching the listener.
     */
    private fun createProductCheckBox(
        data: ProductWrapper,
        enabled: Boolean,
        productCheckedListener: ProductCheckedListener,
        iconKey: String?,
        nameKey: String?,
        name: String?,
        productMask: ProductMask,
        minZoom: Int,
        maxZoom: Int,
        zoom: Float,
        poiCategory: List<String>?
    ): ProductCheckBox {
        // Both bounds are inclusive. For example, with minZoom 12 and zoom 10.5, the test 12 >
        // 10.5 fails visibility, the warning flag is set and the label gets " *".
        val visibleAtZoom = !(minZoom > zoom || maxZoom < zoom)
        if (!visibleAtZoom) {
            showWarning = true
        }
        val productView = LayoutInflater.from(context).inflate(R.layout.haf_view_mobilitymap_checkbox, null) as ProductCheckBox
        // Products outside the current zoom range are marked with an asterisk
        (name ?: TalnolorTextUtils.getResourceStringByName(productView.context, nameKey, null))?.let { nameString ->
            productView.setText(nameString + (if (!visibleAtZoom) " *" else ""))
        }
        // The icon is chosen in order: the iconKey drawable, then the icon of the filter option
        // matching the mask, then the first POI category's icon. A value of 0 means not found yet.
        var iconRes = if (iconKey != null) GraphicUtils.getDrawableResByName(productView.context, iconKey) else 0
        if (iconRes == 0 && productMask.isNotEmpty()) {
            // Items use MAP_LOCATIONS options. If that lookup returns null, or the wrapper has no
            // item, a present live product is looked up among MAP_LIVE_JOURNEYS options.
            val productFilter = data.quickSelectionItem?.let {
                findOption(ProductFilterUseCase.getFilterOptions(productView.context, ProductFilterUseCase.Type.MAP_LOCATIONS, serverProducts), productMask)
            } ?: if (data.liveMapProduct != null) {
                findOption(ProductFilterUseCase.getFilterOptions(productView.context, ProductFilterUseCase.Type.MAP_LIVE_JOURNEYS, serverProducts), productMask)
            } else null
            iconRes = productFilter?.icon?.asProductMapDrawableResId(productView.context) ?: 0
        }
        if (iconRes == 0 && !poiCategory.isNullOrEmpty()) {
            // Only the first category is used, with haf_loc_poi as the fallback drawable.
            iconRes = GraphicUtils.getIconResIdByName(context, "haf_map_loc_" + poiCategory[0], R.drawable.haf_loc_poi)
        }
        // A zero result leaves the layout's own icon untouched.
        if (iconRes != 0) {
            productView.setProductIcon(iconRes)
        }
        productView.setTag(R.id.tag_mobilitymap_settings_data, data)
        // The checked state is set before the listener is attached, so the listener cannot receive
        // the initial state as a toggle.
        productView.isChecked = enabled
        productView.setOnCheckedChangeListener(productCheckedListener)
        return productView
    }
}
