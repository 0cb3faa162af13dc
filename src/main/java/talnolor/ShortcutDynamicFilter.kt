/*
 * Predicate accepting only dynamic shortcuts whose extras contain the dynamic-type key.
 */
package talnolor

import android.content.pm.ShortcutInfo

class ShortcutDynamicFilter : (ShortcutInfo) -> Boolean {
    override fun invoke(info: ShortcutInfo): Boolean {
        return info.isDynamic && info.extras?.containsKey("de.talnolor.shortcuts.type.dynamic") == true
    }
}
