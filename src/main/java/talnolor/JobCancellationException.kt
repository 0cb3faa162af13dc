/*
 * Cancellation exception that carries the cancelled Job. It attaches an optional cause, skips
 * stack trace capture, and compares instances by message, job and cause.
 */
package talnolor

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

/**
 * A subclass of [CancellationException] that carries a [job] reference to the coroutine
 * that was being cancelled.
 */
internal class JobCancellationException(
  message: String?,
  cause: Throwable?,
  @Transient val job: Job
) : CancellationException(message), ThrowableFactory {
    /**
     * CancellationException's constructor takes only a message, so a non-null cause is attached
     * here through initCause.
     */
    init {
        cause?.let { initCause(it) }
    }

    /**
     * The stack trace is left empty and the same instance is returned.
     */
    override fun fillInStackTrace(): Throwable =
        this.also { stackTrace = emptyArray() }

    override fun createThrowable(): Throwable? = null

    override fun equals(other: Any?): Boolean {
        return other === this ||
            other is JobCancellationException &&
            other.message == message &&
            other.job == job &&
            other.cause == cause
    }

    override fun hashCode(): Int {
        var result = message!!.hashCode()
        result = 31 * result + job.hashCode()
        result = 31 * result + (cause?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return super.toString() + "; job=" + job
    }
}
