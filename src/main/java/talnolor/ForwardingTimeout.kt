/*
 * Each override returns the delegate's result unchanged. Because delegate is a mutable @JvmField,
 * reassigning it redirects every later call.
 */
package talnolor

import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit

/** A [Timeout] that forwards every call to [delegate]. */
class ForwardingTimeout(
    @JvmField var delegate: Timeout
) : Timeout() {

    override fun a(): Timeout {
        return delegate.a()
    }

    override fun b(): Timeout {
        return delegate.b()
    }

    override fun c(): Long {
        return delegate.c()
    }

    override fun d(deadlineNanoTime: Long): Timeout {
        return delegate.d(deadlineNanoTime)
    }

    override fun e(): Boolean {
        return delegate.e()
    }

    @Throws(InterruptedIOException::class)
    override fun f() {
        delegate.f()
    }

    override fun g(timeout: Long, unit: TimeUnit): Timeout {
        return delegate.g(timeout, unit)
    }
}
