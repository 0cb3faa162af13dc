package talnolor

import kotlinx.coroutines.delay

// Waits about one frame (16 ms), then passes the current System.nanoTime() to onFrame.
suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
    delay(16)
    // The time is read after the delay, so it reflects when onFrame runs.
    return onFrame(System.nanoTime())
}
