/*
 * Lazy value computed at most once under a lock, with double-checked reads of a volatile field;
 * the initializer is dropped once it has run.
 */
package talnolor

import java.io.Serializable

/** The value a SafeLazy holds until its initializer has run. */
private object UninitializedMarker

class SafeLazy<T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    @Volatile
    private var _value: Any? = UninitializedMarker

    /**
     * Locks on the instance itself, so outside code synchronizing on this object contends with
     * initialization.
     */
    private val lock = this

    override fun isInitialized(): Boolean = _value !== UninitializedMarker

    override val value: T
        get() {
            val current = _value
            if (current !== UninitializedMarker) {
                @Suppress("UNCHECKED_CAST")
                return current as T
            }
            return synchronized(lock) {
                val current = _value
                if (current !== UninitializedMarker) {
                    @Suppress("UNCHECKED_CAST")
                    current as T
                } else {
                    // If the initializer throws, _value stays unset and the initializer is kept,
                    // so the next read retries.
                    initializer!!.invoke().also {
                        _value = it
                        initializer = null
                    }
                }
            }
        }

    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
