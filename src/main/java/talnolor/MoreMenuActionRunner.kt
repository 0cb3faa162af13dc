/*
 * Runs the action looked up by the menu entry's key: if the action creates a screen, that screen
 * is navigated to, otherwise the action executes directly; a null lookup does nothing.
 */
package talnolor

import de.talnolor.app.menu.MoreMenuManager

class MoreMenuActionRunner(
    private val fragment : NextGenMenuSection,
    private val menuEntry : MoreMenuEntry
) : () -> Unit {

    override fun invoke() {
        val maybeAction = MoreMenuManager.getAction(menuEntry.entry.key)
        maybeAction?.let { action ->
            val screen = action.createScreen(fragment.requireActivity())
            if (screen != null) FragmentNavigator.of(fragment).navigate(screen, 7)
            else action.execute(fragment.requireActivity())
        }
    }
}
