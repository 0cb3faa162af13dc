package talnolor

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlin.time.Duration.Companion.nanoseconds
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Delays a coroutine for the given time without blocking
 * a thread and resumes it after a specified time.
 */
@OptIn(InternalCoroutinesApi::class)
suspend fun delay(millis: Long) {
    // Zero or negative times return without suspending.
    if (millis <= 0L) return // don't delay
    // Long.MAX_VALUE schedules no resume, so the coroutine waits until it is cancelled.
    return suspendCancellableCoroutine { continuation ->
        if (millis < Long.MAX_VALUE) {
            continuation.context.getDelayContext().scheduleResumeAfterDelay(millis, continuation)
        }
    }
}

// suspends until the coroutine is cancelled
suspend fun awaitNextFrame(): Nothing = suspendCancellableCoroutine { }

/**
 * Delays a coroutine for at least the given [Duration], rounded up to whole milliseconds.
 * A non-positive duration returns immediately.
 */
suspend fun delayDuration(duration: Duration) = delay(duration.toDelayMillis())

private fun Duration.toDelayMillis(): Long = when {
    // Adding just under 1 ms rounds up: 1.5 ms becomes 2 ms, and exactly 1 ms stays 1 ms.
    this > Duration.ZERO -> (this + 999_999L.nanoseconds).inWholeMilliseconds
    else -> 0
}

/**
 * Uses the interceptor's own Delay when it implements one, otherwise vi2.a.
 */
@OptIn(InternalCoroutinesApi::class)
fun CoroutineContext.getDelayContext(): Delay = get(ContinuationInterceptor) as? Delay
    ?: vi2.a
