package talnolor

import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import de.talnolor.trm.TrmService

/**
 * The TRM menu actions' helpers: the registered service ([TrmServices]) and the locations they hand
 * its campaign screen.
 */
object TrmUtils {
    @JvmStatic
    fun getService(): TrmService? = TrmServices.getService()

    /** Each history location with coordinates, under its alias or name, as "latitude,longitude". */
    @JvmStatic
    fun getLocations(items: List<HistoryItem<SmartLocation>>): Map<String, String> =
        items.mapNotNull { item ->
            val location = item.data.location
            location.geoPoint?.let { (item.data.alias ?: location.name) to "${it.latitude},${it.longitude}" }
        }.toMap()
}
