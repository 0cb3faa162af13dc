package de.talnolor.shortcuts

import android.content.Context
import android.content.pm.ShortcutInfo
import de.talnolor.data.history.SmartLocation
import de.talnolor.data.history.SmartLocationCandidate
import talnolor.RequestShortcutFactory
import talnolor.ShortcutFactory
import talnolor.TakeMeThereShortcutFactory

/**
 * The kinds of home screen shortcut the app creates.
 */
enum class ShortcutType(private val factory: ShortcutFactory) {
    CONNECTION(RequestShortcutFactory(2)),
    STATION_TABLE(RequestShortcutFactory(1)),
    TAKE_ME_THERE(TakeMeThereShortcutFactory());

    /** Gives the builder the candidate's label and intent; false when the candidate makes no shortcut. */
    fun configure(context: Context, candidate: ShortcutCandidate, builder: ShortcutInfo.Builder): Boolean =
        factory.buildShortcut(context, candidate, builder)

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
