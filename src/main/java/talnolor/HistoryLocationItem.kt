package talnolor

import android.content.Context

import de.talnolor.app.MainConfig

internal class HistoryLocationItem(location: Location, context: Context, private val enabled: Boolean)
    :LocationState( context, location) {

    override fun isLoading(): Boolean {
        // True only with the config flag on (default false) for a station that lists products.
        // Editing is allowed exactly when this is false.
        return MainConfig.instance.getBoolean("HISTORY_LOCATION_SHOW_PRODUCTS", false)
                && getLocation().type == LocationType.STATION
                && getLocation().products.isNotEmpty()
    }

    override fun isFavoriteType(): Boolean {
        // Favourite and delete are both governed by the same enabled flag.
        return enabled
    }

    override fun isDeletable(): Boolean {
        return enabled
    }

    override fun isEditable(): Boolean {
        return !isLoading()
    }
}
