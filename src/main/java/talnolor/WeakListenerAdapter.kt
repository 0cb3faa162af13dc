package talnolor

/**
 * Type 0 releases the given observer, unregisters it from its owner and notifies the owner once no
 * observers are left; any other type forwards the given number as a float to the callback held by [payload].
 **/
class WeakListenerAdapter(private val type: Int, private val payload: Any) : (Any?) -> Any? {
    /**
     * Type 0 expects a WeakObserver and a ListenerOwner payload; any other type expects a Number
     * and an rq8 payload, and a mismatch throws ClassCastException.
     */
    override fun invoke(o: Any?) = when (type) {
        0 -> {
            (o as WeakObserver).release()
            with(payload as ListenerOwner) {
                observers.remove(o)
                // onEmpty fires on every call that leaves the set empty, including removing an
                // observer that was already gone.
                if (observers.isEmpty()) {
                    onEmpty()
                }
            }
        }
        else -> {
            // The cast to a Float function is unchecked, so a wrongly typed callback fails only
            // when it is invoked.
            @Suppress("UNCHECKED_CAST")
            ((payload as rq8<*>).value as (Float) -> Any?).invoke((o as Number).toFloat())
            Unit
        }
    }
}
