/*
 * Turns a callback-driven constraint tracker into a producer coroutine. A listener maps each
 * tracked state to ConstraintsMet or ConstraintsNotMet and sends it on the channel. The listener
 * is added under the tracker's lock and removed under it again when the channel closes. Adding the
 * first listener reads the system state and starts tracking, and removing the last one stops it.
 */
package talnolor

import java.util.Objects
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun <T> ProducerScope<ConstraintState>.ConstraintTrackingJob(controller: ConstraintController<T>) {
    val listener = object : ConstraintListener<T> {
        override fun onConstraintChanged(state: T) {
            val newState =
                if (controller.c(state)) ConstraintState.ConstraintsNotMet(controller.a()) else ConstraintState.ConstraintsMet
            // trySend does not suspend, so a state that cannot be sent is dropped.
            channel.trySend(newState)
        }
    }
    val tracker = controller.a
    synchronized(tracker.lock) {
        if (tracker.listeners.add(listener)) {
            // The first listener starts the tracking with a freshly read state
            if (tracker.listeners.size == 1) {
                tracker.currentState = tracker.readSystemState()
                Logger.get()
                Objects.toString(tracker.currentState)
                tracker.startTracking()
            }
            // A newly added listener gets the current state at once, so the channel gets a first
            // value without waiting for a change.
            listener.onConstraintChanged(tracker.currentState)
        }
    }
    awaitClose {
        val currentTracker = controller.a
        synchronized(currentTracker.lock) {
            if (currentTracker.listeners.remove(listener) && currentTracker.listeners.isEmpty()) {
                currentTracker.stopTracking()
            }
        }
    }
}
