/*
 * Removes the stored shortcut of one type, keyed by the callback's source, then runs the inherited
 * update step.
 */
package talnolor

import android.content.Context
import de.talnolor.data.history.SmartLocation
import de.talnolor.shortcuts.ShortcutType

class ShortcutRemoveTask(
    context: Context, db: ShortcutRepository, val type: ShortcutType,
    val keyProvider: SmartLocationCallback
) : ShortcutUpdateTask(context, db, null) {

    override suspend fun run() {
        // The source must be a SmartLocation, or this cast throws before anything is removed.
        val key = ShortcutType.keyFor(keyProvider.source as SmartLocation)
        db.removeShortcut(type, key)
        updateShortcuts(null)
    }

}
