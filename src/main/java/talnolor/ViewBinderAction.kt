/*
 * Single callback that dispatches on kind. With 0 it syncs a CompoundButton's checked state from a
 * Boolean. Any other kind treats the argument as a NavigationManager and rebinds a
 * ConnectionDetailsScreen's quick actions and navigation listener. target and argument must match
 * the kind, or the casts throw.
 */
package talnolor

import android.widget.CompoundButton

/**
 * Applies an update either to a checkable button (kind 0) or to a connection details
 * screen whose navigation manager changed.
 */
class ViewBinderAction(val kind: Int, val target: Any) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                (p1 as Boolean?)?.let {
                    val cb = target as CompoundButton
                    if (cb.isChecked != it) {
                        cb.isChecked = it == true
                    }
                }
            }
            else -> {
                val manager = p1 as NavigationManager
                (target as ConnectionDetailsScreen).run {
                    val connection = connection2
                    // Pending export is true only for an existing connection that is not yet
                    // exported.
                    quickactionState?.hasPendingExport = connection != null && !connection.isExported()
                    quickactions?.bindState(quickactionState)
                    val listener = NavigationStatusListener()
                    // A fresh listener is stored on the screen and given the manager, then
                    // registered and asked to refresh the navigate button.
                    navigationStatusListener = listener
                    listener.storedConnection = manager
                    manager.addListener(listener)
                    listener.updateNavigateButton()
                    navigateEnabled = ConnectionDetailsScreen.isStoredConnection(connection, manager)
                }
            }
        }
    }

}
