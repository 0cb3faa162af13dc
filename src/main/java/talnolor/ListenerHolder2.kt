/*
 * Keeps listeners in a list guarded by the holder's own monitor; add, remove and each
 * ForwardingListener callback lock that same monitor, so a callback reaches every registered
 * listener without the list changing mid-loop from other threads.
 */
package talnolor

@Deprecated("")
internal abstract class ListenerHolder2<C: Listener> {

    @JvmField
    val listeners = ArrayList<C>()

    @Synchronized
    fun addListener(listener: C) {
        listeners.add(listener)
    }

    @Synchronized
    fun removeListener(listener: C) {
        listeners.remove(listener)
    }

    open inner class ForwardingListener: Listener {
        final override fun onError(code: RequestError) {
            synchronized(this@ListenerHolder2) {
                for (tv in listeners) tv.onError(code)
            }
        }

        final override fun onFinished() {
            synchronized(this@ListenerHolder2) {
                for (tv in listeners) tv.onFinished()
            }
        }

        final override fun onCancel() {
            synchronized(this@ListenerHolder2) {
                for (tv in listeners) tv.onCancel()
            }
        }
    }

}
