/*
 * Coroutine scope tied to lifecycle wc7: calls b on its context when the lifecycle state is
 * DESTROYED or lower, passing itself to c.
 */
package talnolor

class LifecycleScope(private val lifecycle: wc7, override val coroutineContext: j52) : ScopeBase(), ServiceLifecycleObserver {

    init {
        if (lifecycle.b() == wc7.b.DESTROYED) coroutineContext.b()
    }

    override fun onStateChanged(source: kd7, event: wc7.a) {
        if (lifecycle.b() <= wc7.b.DESTROYED) {
            lifecycle.c(this)
            coroutineContext.b()
        }
    }
}
