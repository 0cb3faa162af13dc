package talnolor

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import de.talnolor.data.history.History
import de.talnolor.shortcuts.ShortcutCandidate
import de.talnolor.shortcuts.ShortcutType

/**
 * A take-me-there shortcut: the quick access place of the candidate's key, under its title and
 * icon, opens the main activity's TAKE_ME action with the place's history key. A place that has
 * left the quick access list gives no shortcut.
 */
class TakeMeThereShortcutFactory : ShortcutFactory {
    override fun buildShortcut(context: Context, candidate: ShortcutCandidate, builder: ShortcutInfo.Builder): Boolean {
        val location = History.getQuickAccessLocationHistory().items
            .map { it.data }
            .firstOrNull { ShortcutType.keyFor(it) == candidate.key } ?: return false
        val title = location.title ?: return false
        builder.setShortLabel(title)
        location.getIcon(context)?.let { builder.setIcon(it) }
        builder.setIntent(
            Intent("de.talnolor.android.actions.TAKE_ME")
                .setClassName(context, "de.talnolor.main.TalnolorApp")
                .putExtra("de.talnolor.android.extras.HISTORY_SMARTLOCATION_KEY", candidate.key)
        )
        return true
    }
}

/**
 * A trip (source 2) or departure board (source 1) shortcut: the request stored as the candidate's
 * payload, labelled with its target or its stop, opens the main activity with the request data and
 * the shortcut's type and key, which the activity rebuilds the request from.
 */
class RequestShortcutFactory(private val source: Int) : ShortcutFactory {
    override fun buildShortcut(context: Context, candidate: ShortcutCandidate, builder: ShortcutInfo.Builder): Boolean {
        val payload = candidate.payload ?: return false
        val label = when (val request = TalnolorRequestParams.ParamsFactory.parse(payload)) {
            is ConnectionRequest2 -> request.directions?.name
            is TripRequestParams -> request.startLocation?.name
            else -> null
        }
        if (label.isNullOrEmpty()) return false
        builder.setShortLabel(label)
        builder.setIntent(
            Intent("android.intent.action.VIEW")
                .setClassName(context, "de.talnolor.main.TalnolorApp")
                .putExtra("de.talnolor.android.source", source)
                .putExtra("de.talnolor.android.requestdata", payload)
                .putExtra("de.talnolor.android.dynamicshortcut.type", candidate.type.name)
                .putExtra("de.talnolor.android.dynamicshortcut.key", candidate.key)
        )
        return true
    }
}
