package talnolor

import android.content.Context
import de.talnolor.data.history.SmartLocationCandidate

/**
 * Opens a take-me-there place that has no location yet: the quick access dialog, where it gets one.
 */
object SmartLocationOpener {
    @JvmStatic
    fun open(candidate: SmartLocationCandidate, context: Context) =
        FavoriteLocationDialogs.showQuickAccessDialog(candidate, context)
}
