package talnolor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.pm.ShortcutManager

import de.talnolor.app.MainConfig
import de.talnolor.shortcuts.ShortcutType
import de.talnolor.utils.AppUtils

/**
 * Update task for shortcut configuration changes which
 * updates the dynamic shortcuts (based on config)
 */
class ShortcutConfigUpdateTask(context: Context,
                               repository: ShortcutRepository,
                               result: BroadcastReceiver.PendingResult?) : ShortcutUpdateTask(context, repository, result) {

    /**
     * Returns early when the context is gone or the shortcut service is unavailable.
     */
    override suspend fun run() {
        val context = contextRef.get() ?: return
        val shortcutManager = context.getSystemService(ShortcutManager::class.java) ?: return

        // If dynamic shortcuts are disabled, remove them and disable the pinned ones
        if (!FeatureFlags.instance.getBoolean("DYNAMIC_SHORTCUTS_ENABLED", false)) {
            AppUtils.removeShortcuts(shortcutManager, ShortcutDynamicFilter())
            // Only pinned shortcuts marked dynamic in their extras are disabled; others stay
            // usable.
            val cleanPinned = shortcutManager.pinnedShortcuts.filter { shortcut ->
                val persistableBundle = shortcut.extras
                persistableBundle != null && persistableBundle.getBoolean("de.talnolor.shortcuts.type.dynamic")
            }
            shortcutManager.disableShortcuts(cleanPinned.map { it.id })
            // Nothing is rebuilt while dynamic shortcuts are disabled.
            return
        }

        // No dynamic shortcuts yet, but stored entries to create them from
        val hasPendingEntries = shortcutManager.dynamicShortcuts.isEmpty() && db.loadAll().isNotEmpty()

        val hasTakeMeThere = !MainConfig.instance.isTakeMeThereDisabled() && db.countOf(ShortcutType.TAKE_ME_THERE) > 0

        // Station table shortcuts count only when the flag is not set and stored entries of that type
        // exist.
        val showStationTable = !MainConfig.instance.getBoolean("PREVENT_STATIONTABLE_CALL", false)
                && db.countOf(ShortcutType.STATION_TABLE) > 0

        val hasConnectionPinned = MainConfig.instance.isConnectionShortcutEnabled() && db.countOf(ShortcutType.CONNECTION) > 0

        // Only perform update when there is anything to create shortcuts from
        val requiresUpdate = hasTakeMeThere || showStationTable || hasConnectionPinned || hasPendingEntries
        // Skipping the update avoids rebuilding shortcuts when no stored entry would produce any.
        if (requiresUpdate) {
            updateShortcuts(null)
        }
    }
}
