/*
 * Adds a pin-shortcut menu action to a fragment only when a check run on the IO dispatcher allows
 * pinning, and returns null otherwise.
 */
@file:JvmName("ShortcutMenus")

package talnolor

import android.content.Intent
import de.talnolor.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun addShortcutMenuItem(
    talnolorFragment: TalnolorFragment,
    getShortcutConfig: () -> PinShortcutConfig,
    getShortcutIntent: PinShortcutConfig.() -> Intent?
): MenuItemHandle? {
    // the check runs in the background, the menu action is added on the caller's context
    val canPin = withContext(Dispatchers.IO) { PinShortcutCheck(talnolorFragment).invoke() }
    if (!canPin)
        return null

    // The launcher receives the two lambdas themselves, not their results, and the returned handle
    // has false passed to setShowAsActionIfRoom before it goes back to the caller.
    return talnolorFragment.addSimpleMenuAction(
        R.string.haf_shortcut_menu_item,
        15,
        ShortcutEditorLauncher(getShortcutConfig, getShortcutIntent)
    ).apply {
        setShowAsActionIfRoom(false)
    }
}
