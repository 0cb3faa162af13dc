/*
 * Wraps ObjectPool's acquire and release in one private lock, so concurrent callers take turns.
 */
package talnolor

public class SynchronizedPool<T : Any>(size: Int) : ObjectPool<T>(size) {
    private val lock = Any()

    override fun acquire(): T? = synchronized(lock) { super.acquire() }

    override fun release(instance: T): Boolean = synchronized(lock) { super.release(instance) }

}
