/*
 * awaitAll starts each element, registers a node for it through sw, and shares one disposer across
 * all nodes before returning the continuation's outcome. forEachSuspend just calls k() on each
 * element in order.
 */
package talnolor

import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object AwaitUtils {
    @JvmStatic
    suspend fun awaitAll(collection: Collection<am2<*>>): Any? {
        // With no elements, the result is an empty list and no suspension happens.
        if (collection.isEmpty()) {
            return emptyList<Any?>()
        }
        val deferreds = collection.toTypedArray()
        val awaitAll = sw(deferreds)
        return suspendCoroutineUninterceptedOrReturn { frame ->
            val cont = ik0<Any?>(1, frame.intercepted())
            cont.p()
            val length = deferreds.size
            val nodes = arrayOfNulls<sw<*>.a>(length)
            for (i in 0 until length) {
                val deferred: yr6 = deferreds[i]
                deferred.start()
                val node = awaitAll.a(cont)
                node.q = es6.f(deferred, node)
                nodes[i] = node
            }
            // The disposer is built only after every node exists, because it takes the complete
            // nodes array, and then it is stored back into each node.
            val disposer = sw.b(nodes)
            for (i in 0 until length) {
                sw.a.s.set(nodes[i], disposer)
            }
            // When the state read through ik0.r is not a y49, the disposer runs at once; otherwise
            // cont holds it via t.
            if (ik0.r.get(cont) !is y49) {
                disposer.a()
            } else {
                cont.t(disposer)
            }
            // suspendCoroutineUninterceptedOrReturn treats a COROUTINE_SUSPENDED result from o()
            // as suspension and any other value as the immediate result.
            cont.o()
        }
    }

    @JvmStatic
    suspend fun forEachSuspend(collection: Collection<yr6>) {
        collection.forEach { it.k() }
    }
}
