package talnolor

import java.lang.reflect.Constructor

/**
 * ctor must accept a single message argument; the new throwable keeps e as its cause.
 */
internal class ThrowableRewrapper(private val ctor: Constructor<*>) : Function1<Throwable, Throwable?> {
    // Creates a new throwable with the message of e and e as its cause; null if that fails
    override fun invoke(e: Throwable): Throwable? = runCatching {
        (ctor.newInstance(e.message) as Throwable).apply { initCause(e) }
    }.getOrNull()
}
