/*
 * Holds a serializable quick-selection group and works out, from its flags and its items' enabled
 * flags, whether the group is active and whether an item counts as enabled.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QuickSelectionGroup(
    @SerialName("imageKey") val imageKey: String? = null,
    @SerialName("nameKey") val nameKey: String? = null,
    @SerialName("talkbackKey") val talkbackKey: String? = null,
    @SerialName("quickSelectionItem") val quickSelectionItem: List<QuickSelectionItem> = emptyList(),
    @SerialName("enabled") val enabled: Boolean = false,
    @SerialName("shortcut") val shortcut: Boolean = false,
    @SerialName("buttonModifiesSettings") val buttonModifiesSettings: Boolean = true,
    @SerialName("showOnlyInQuickFilter") val showOnlyInQuickFilter: Boolean = false,
    @SerialName("isOnlineProductsContainer") val isOnlineProductsContainer: Boolean = false,
) {

    fun allItemsEnabled(): Boolean {
        return quickSelectionItem.none {
            !it.enabled
        }
    }

    fun isActive(): Boolean {
        // With buttonModifiesSettings, the group needs enabled plus every item enabled, so an
        // empty list passes; without it, enabled alone decides.
        return enabled && (buttonModifiesSettings && allItemsEnabled() || !buttonModifiesSettings)
    }

    fun isItemEnabled(item: QuickSelectionItem?): Boolean {
        // A null item is never enabled; otherwise the item's own flag decides, and without
        // buttonModifiesSettings the group must be enabled too.
        return item != null && (buttonModifiesSettings && item.enabled || !buttonModifiesSettings && enabled && item.enabled)
    }
}
