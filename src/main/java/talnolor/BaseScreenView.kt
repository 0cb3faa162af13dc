package talnolor

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleEventObserver

/**
 * A part of the web ticketing screen that follows the screen's lifecycle while it is registered
 * (from the screen's attach to its detach).
 */
abstract class BaseScreenView(val context: FragmentActivity, val screen: TicketWebFragment) : LifecycleEventObserver {
    open fun register() {
        screen.lifecycle.addObserver(this)
    }

    open fun unregister() {
        screen.lifecycle.removeObserver(this)
    }
}
