/*
 * Runs every added callback at each ON_STOP of the fragment. The observer is attached with the
 * first callback, and callbacks are never removed.
 */
package talnolor

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/** Callbacks run when the screen is left (its fragment stops). */
class ScreenCallbackRegistry(private val fragment: Fragment) {
    private val callbacks = ArrayList<() -> Unit>()
    private val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_STOP) {
            // Iterating a copy lets a callback add callbacks while the list runs.
            callbacks.toList().forEach { it() }
        }
    }

    fun add(callback: () -> Unit) {
        if (callbacks.isEmpty()) {
            fragment.lifecycle.addObserver(observer)
        }
        callbacks.add(callback)
    }
}
