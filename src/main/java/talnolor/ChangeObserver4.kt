/*
 * Stores each observed NavigationConfig on the screen, then refreshes its menu visibility.
 */
package talnolor

class ChangeObserver4(private val target: ConnectionOverviewScreen) : Observer2 {
    override fun onChanged(t: Any?) {
        target.requestOverride = t as NavigationConfig
        target.updateMenuItemVisibility()
    }
}
