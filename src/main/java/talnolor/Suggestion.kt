package talnolor

import android.graphics.drawable.Drawable

/**
 * One result row of a location search: the location found, whether it belongs to the group of
 * stored locations listed before the server's matches, and the name and icon the row shows in
 * place of the location's own (none: the location's).
 */
class Suggestion(
    val location: Location,
    val isGrouped: Boolean = false,
    val name: String? = null,
    val drawable: Drawable? = null
)

/** The result rows of a location search, in the order shown. */
typealias SuggestionList = List<Suggestion>
