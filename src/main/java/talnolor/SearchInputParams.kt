package talnolor

import java.io.Serializable

/**
 * What a location search screen is opened with: the text and hint of its input field, which
 * sources it searches (history, contacts, online) and for which location types and products, and
 * how its result is handed back.
 */
class SearchInputParams : Serializable {
    var initialText: String? = null
    var hint: String? = null
    var contactsEnabled = false
    var stationsOnly = false
    var includeHistory = true

    /** The type of location the server's match looks for, e.g. [LocationType.STATION]; null for all. */
    var locationTypes: LocationType? = null

    /** The product classes (a [ProductMask]'s bits) a stop must be served by; null for all. */
    var productFilter: Int? = null

    /** Enter returns the typed text as a location still to be refined. */
    var freeTextInput = false
    var showLocationNotice = false
    var isTargetLocation = false
    var refineAutomatically = false

    /** The search offers the current position and a pick on the map as results. */
    var showCurrentPosition = false
    var showMap = false

    /** The search offers the stops near the current position; nothing of this version reads it. */
    var showNearby = false

    /** The server's location match mode, e.g. "META"; null for its default; nothing of this version reads it. */
    var searchMode: String? = null

    /** The search was opened by a touch on a fixed task, as the board options' station hint opens it. */
    var isFixedTaskTouch = false
}
