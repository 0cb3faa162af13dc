/*
 * When invoked, wraps the entry's index in an IndexEvent, sends it to the target's onItemEvent and
 * always returns true.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class RequestIdLambda(@JvmField val target: ItemCallbacks, @JvmField val config: IndexedEntry) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        val callbacks = target
        val index = config.index
        val event = IndexEvent(index)
        callbacks.onItemEvent.invoke(event)
        return true
    }
}
