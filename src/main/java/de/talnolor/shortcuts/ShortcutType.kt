package de.talnolor.shortcuts

import de.talnolor.data.history.SmartLocation
import de.talnolor.data.history.SmartLocationCandidate

/**
 * The kinds of home screen shortcut the app creates.
 */
enum class ShortcutType {
    CONNECTION,
    STATION_TABLE,
    TAKE_ME_THERE;

    companion object {
        /**
         * The key a take-me-there shortcut keeps for its location: the location's cursor key, which
         * the main activity looks up in the quick access history.
         */
        @JvmStatic
        fun keyFor(location: SmartLocation): String = location.location.cursorKey

        @JvmStatic
        fun keyOf(candidate: SmartLocationCandidate): String = candidate.location?.cursorKey ?: ""
    }
}
