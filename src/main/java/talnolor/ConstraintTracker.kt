/*
 * Keeps the latest value of a tracked constraint and pushes changes to registered callbacks on the
 * main thread; subclasses supply readState, startTracking and stopTracking. setState updates the
 * value under lock, snapshots the listeners, and posts one main-thread task that notifies them in
 * insertion order.
 */
package talnolor

import android.content.Context

abstract class ConstraintTracker<T>(context: Context, taskExecutor: WorkTaskExecutor) {
    val taskExecutor: WorkTaskExecutor
    val appContext: Context

    var currentState: T? = null
    val lock: Any
    val listeners: LinkedHashSet<Callback<T>>

    init {
        this.taskExecutor = taskExecutor
        appContext = context.applicationContext
        lock = Any()
        listeners = LinkedHashSet()
    }

    fun setState(value: T) {
        synchronized(lock) {
            // A null current state always counts as a change; an equal value is dropped, so
            // listeners get no repeated notification.
            if (currentState == null || currentState != value) {
                currentState = value
                // The copy lets the posted task iterate without holding lock while listeners are
                // added or removed.
                val listenersList: List<Callback<T>> = listeners.toList()
                taskExecutor.mainThreadExecutor().execute {
                    for (listener in listenersList) {
                        // The task reads currentState when it runs, so if another setState lands
                        // first, listeners receive the newer value.
                        listener.onConstraintChanged(currentState)
                    }
                }
            }
        }
    }

    abstract fun readState(): T

    abstract fun startTracking()

    abstract fun stopTracking()
}
