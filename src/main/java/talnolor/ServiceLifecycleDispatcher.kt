/*
 * Feeds lifecycle events to a LifecycleRegistry through a Handler and posts each one at the front
 * of the queue. Before a new event is queued, the previous pending one runs at once if it is still
 * undelivered, which keeps events in order. The dispatched flag stops a runnable from delivering
 * twice when the handler later runs it.
 */
package talnolor

import android.os.Handler

class ServiceLifecycleDispatcher(provider: LifecycleOwnerService) {
    val registry = LifecycleRegistry(provider)
    val handler = Handler()
    var pending: DispatchRunnable? = null

    fun dispatch(event: Lifecycle.Event) {
        val runnable = this.pending
        runnable?.run()
        val next = DispatchRunnable(registry, event)
        this.pending = next
        handler.postAtFrontOfQueue(next)
    }

    class DispatchRunnable(val registry: LifecycleRegistry, val event: Lifecycle.Event) : Runnable {
        var dispatched = false
        override fun run() {
            if (!dispatched) {
                registry.handleLifecycleEvent(event)
                dispatched = true
            }
        }

    }
}
