/*
 * Holds closeables, optionally tied to a coroutine scope, and releases them through clear, handing
 * all storage to a CloseableImplementation built by whichever constructor is used. Subclasses
 * register resources with the addCloseable overloads, with or without a key, and read keyed ones
 * back with getCloseable. The deprecated Closeable overloads route into the same implementation as
 * the AutoCloseable ones. Calling clear marks the implementation cleared and then calls the
 * onCleared hook.
 */
package talnolor

import java.io.Closeable
import kotlinx.coroutines.CoroutineScope

public abstract class CloseableViewModel {
    private val impl: CloseableImplementation?

    public constructor() {
        impl = CloseableImplementation()
    }

    public constructor(viewModelScope: CoroutineScope) {
        impl = CloseableImplementation(viewModelScope)
    }

    public constructor(vararg closeables: AutoCloseable) {
        impl = CloseableImplementation(*closeables)
    }

    public constructor(viewModelScope: CoroutineScope, vararg closeables: AutoCloseable) {
        impl = CloseableImplementation(viewModelScope, *closeables)
    }

    @Deprecated("Use the AutoCloseable overload instead.")
    public constructor(vararg closeables: Closeable) {
        impl = CloseableImplementation(*closeables)
    }

    internal fun clear() {
        // closes every registered closeable on the first call only
        impl?.setCleared()
        // onCleared runs on every call to clear, always after setCleared has been called.
        onCleared()
    }

    public open fun onCleared() {
    }

    public fun addCloseable(key: String, closeable: AutoCloseable) {
        impl?.addCloseable(key, closeable)
    }

    public fun <T : AutoCloseable> getCloseable(key: String): T? {
        return impl?.getCloseable(key)
    }

    public open fun addCloseable(closeable: AutoCloseable) {
        impl?.addCloseable(closeable)
    }

    @Deprecated("Use the AutoCloseable overload instead.")
    public open fun addCloseable(closeable: Closeable) {
        impl?.addCloseable(closeable)
    }
}
