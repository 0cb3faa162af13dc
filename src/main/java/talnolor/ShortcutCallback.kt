package talnolor

import android.content.Context
import android.content.pm.ShortcutInfo
import de.talnolor.app.MainConfig

/**
 * Picks the shortcuts that the Application removes at its start: the app's dynamic shortcuts,
 * while dynamic shortcuts are switched off in the configuration.
 */
class ShortcutCallback(context: Context) : (ShortcutInfo) -> Boolean {
    override fun invoke(info: ShortcutInfo): Boolean =
        !MainConfig.instance.getBoolean("DYNAMIC_SHORTCUTS_ENABLED", false) && ShortcutDynamicFilter().invoke(info)
}
