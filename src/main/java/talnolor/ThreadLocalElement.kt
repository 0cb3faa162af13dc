/*
 * A coroutine context element that sets a thread local to value while a coroutine carrying it runs
 * on a thread. It puts the thread's earlier value back when the coroutine leaves that thread. The
 * element acts as its own single-entry context for lookups and removal.
 */
package talnolor

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ThreadContextElement

class ThreadLocalElement<T>(
    val value: T,
    val threadLocal: ThreadLocal<T>
) : ThreadContextElement<T> {

    override val key: Key<*> = ThreadLocalKey(threadLocal)

    override fun updateThreadContext(context: CoroutineContext): T {
        val previous = threadLocal.get()
        threadLocal.set(value)
        // This earlier value comes back as oldState in restoreThreadContext.
        return previous
    }

    override fun restoreThreadContext(context: CoroutineContext, oldState: T) {
        threadLocal.set(oldState)
    }

    // implementation of [CoroutineContext.Element] and [CoroutineContext]

    override operator fun <E : Element> get(key: Key<E>): E? =
        @Suppress("UNCHECKED_CAST")
        if (this.key == key) this as E else null

    /**
     * Removing its own key leaves an empty context; any other key leaves this element unchanged.
     */
    override fun minusKey(key: Key<*>): CoroutineContext = if (this.key == key) EmptyCoroutineContext else this

    override fun toString(): String = "ThreadLocal(value=$value, threadLocal = $threadLocal)"
}
