package talnolor

import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation

/**
 * An entry of the location history as the screens follow it (the recent locations list).
 */
typealias LocationHistoryTrackingItem = HistoryItem<SmartLocation>

/** The location of a location history entry. */
val HistoryItem<SmartLocation>.location: Location get() = data.location
