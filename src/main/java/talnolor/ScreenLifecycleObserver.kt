package talnolor

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleEventObserver

abstract class ScreenLifecycleObserver(val context: FragmentActivity, val screen: TicketWebFragment) : LifecycleEventObserver {

    /**
     * Function to register the ScreenLifecycleObserver
     */
    open fun registerObserver() {
        // Attaches to the screen's lifecycle, not to context's; unregisterObserver removes the
        // same observer.
        screen.lifecycle.addObserver(this)
    }

    /**
     * Function to unregister the ScreenLifecycleObserver
     */
    open fun unregisterObserver() {
        screen.lifecycle.removeObserver(this)
    }

    // The web ticketing screen calls these forms.
    fun register() = registerObserver()

    fun unregister() = unregisterObserver()
}
