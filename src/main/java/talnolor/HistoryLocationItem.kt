/*
 * Adapts a history location for display: the favourite and delete actions follow the enabled flag,
 * and editing is offered only while isLoading is false.
 */
package talnolor

import android.content.Context

import de.talnolor.app.MainConfig

class HistoryLocationItem(location: Location, context: Context, private val enabled: Boolean)
    :LocationDisplayBase( context, location) {

    /**
     * True only for a station that has at least one product, and only when the
     * HISTORY_LOCATION_SHOW_PRODUCTS config flag is set (the default is false).
     */
    override val isLoading: Boolean get() {
        return MainConfig.instance.getBoolean("HISTORY_LOCATION_SHOW_PRODUCTS", false)
                && location.type == LocationType.STATION
                && location.products.isNotEmpty()
    }

    override val isFavoriteType: Boolean get() {
        return enabled
    }

    override val isDeletable: Boolean get() {
        return enabled
    }

    override val isEditable: Boolean get() {
        return !isLoading
    }
}
