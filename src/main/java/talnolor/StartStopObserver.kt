/*
 * Mirrors whether a lifecycle is started into the f flag of a dza. It is set true on ON_START and
 * false on ON_STOP, and other events leave it unchanged.
 */
package talnolor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class StartStopObserver(private val owner: dza) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                owner.f = true
            }
            Lifecycle.Event.ON_STOP -> {
                owner.f = false
            }
            else -> return
        }
    }
}
