package talnolor

import kotlinx.coroutines.CoroutineScope

/**
 * Collects closeables, optionally under a key. A closeable that is added once [closed] is set
 * is closed right away instead of being kept.
 */
class CloseableRegistry {

    /**
     * Volatile so the closed check outside the lock sees the latest value.
     */
    @Volatile
    var closed = false
    val lock = MutableStateDelegate()

    /**
     * Closeables registered under a key; registering another one under the same key closes the previous one.
     */
    val keyedCloseables: LinkedHashMap<String, AutoCloseable> = LinkedHashMap()

    /**
     * Closeables registered without a key.
     */
    val closeables: LinkedHashSet<AutoCloseable> = LinkedHashSet()

    constructor()

    constructor(viewModelScope: CoroutineScope) {
        val coroutineContext = viewModelScope.coroutineContext
        // The scope's coroutine context is stored under the fixed job key, so a later put with
        // that key replaces it and closes the old one.
        putCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", ScopeCloser(coroutineContext))
    }

    constructor(vararg closeables: AutoCloseable) {
        this.closeables.addAll(closeables)
    }

    constructor(viewModelScope: CoroutineScope, vararg closeables: AutoCloseable) {
        val coroutineContext = viewModelScope.coroutineContext
        putCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", ScopeCloser(coroutineContext))
        this.closeables.addAll(closeables)
    }

    /**
     * Add a new autoCloseable to be closed.
     *
     * @param [autoCloseable] autoCloseable to add.
     */
    fun addCloseable(autoCloseable: AutoCloseable) {
        // Once closed, a new closeable is closed at once and never stored. This check runs before
        // taking the lock.
        if (closed) {
            closeOrThrow(autoCloseable)
            return
        }
        synchronized(lock) {
            closeables.add(autoCloseable)
        }
    }

    /**
     * Add a new closeable to be closed.
     *
     * @param [key] the key used to identify this closeable object
     * @param [closeable] closeable to add.
     */
    fun putCloseable(key: String, closeable: AutoCloseable) {
        if (closed) {
            closeOrThrow(closeable)
            return
        }
        val oldValue: AutoCloseable?
        oldValue = synchronized(lock) {
            // put returns the closeable previously stored under the key, which is closed outside
            // the lock. Putting the same instance again closes that instance.
            keyedCloseables.put(key, closeable)
        }
        closeOrThrow(oldValue)
    }

    companion object {
        /** Closes [closeable] if present, wrapping any failure in a [RuntimeException]. */
        @JvmStatic
        fun closeOrThrow(closeable: AutoCloseable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: Exception) {
                    throw RuntimeException(e)
                }
            }
        }
    }
}
