package talnolor

import java.util.concurrent.TimeUnit

/**
 * Timeout that a shared watchdog thread reports through [timedOut] once it has elapsed.
 */
open class Timeout : AsyncTimeoutBase() {
    /**
     * If scheduled, this is the time that the watchdog should time this out.
     */
    var timeoutAt = 0L
    var inQueue = false
    var next: Timeout? = null

    /**
     * Start the timeout countdown. Does nothing if there is neither a timeout nor a deadline,
     * throws if this timeout was already entered.
     */
    fun enter() {
        val timeoutNanos = timeoutNanos
        val hasDeadline = hasDeadline
        // With neither a timeout nor a deadline the node never enters the queue, so a later exit
        // returns false.
        if (timeoutNanos == 0L && !hasDeadline) return  // No timeout and no deadline? Don't bother with the queue.

        synchronized(Timeout::class.java) {
            // Entering twice without an exit in between throws, because the node would be linked
            // into the list twice.
            if (inQueue) throw IllegalStateException("Unbalanced enter/exit") // Duplicate enter.
            inQueue = true
            // A null head means no watchdog is running; this starts one, and it sets head back to
            // null when it goes idle.
            if (head == null) {
                head = Timeout()
                WatchdogThread("Okio Watchdog").apply {
                    isDaemon = true
                    start()
                }
            }
            val now = System.nanoTime()
            if (timeoutNanos != 0L && hasDeadline) {
                // Compute the earliest event; either timeout or deadline.
                timeoutAt = now + Math.min(timeoutNanos, deadlineNanoTime() - now)
            } else if (timeoutNanos != 0L) {
                timeoutAt = now + timeoutNanos
            } else if (hasDeadline) {
                timeoutAt = deadlineNanoTime()
            } else {
                throw AssertionError()
            }

            // Insert the node in sorted order.
            val remainingNanos = timeoutAt - now
            var prev = head!!
            while (true) {
                // A node goes in front of the first one that expires later; equal times go behind,
                // so ties expire in insertion order.
                if (prev.next == null || remainingNanos < prev.next!!.timeoutAt - now) {
                    next = prev.next
                    prev.next = this
                    // Only insertion right after the head changes the earliest expiry, so only
                    // then must the waiting watchdog be woken to recompute its wait.
                    if (prev === head) {
                        (Timeout::class.java as Object).notify() // Kick the watchdog thread.
                    }
                    break
                }
                prev = prev.next!!
            }
        }
    }

    /**
     * Returns true if the timeout occurred.
     */
    fun exit() = cancelScheduled()

    /**
     * Returns true only when the node was in the queue but no longer in the list, meaning the
     * watchdog already removed it as timed out.
     */
    private fun cancelScheduled(): Boolean {
        // If this node was never scheduled, return quickly.
        synchronized(Timeout::class.java) {
            if (!inQueue) return false
            inQueue = false

            // Remove the node from the linked list.
            var prev = head
            while (prev != null) {
                if (prev.next === this) {
                    prev.next = next
                    this.next = null
                    return false
                }
                prev = prev.next
            }
            return true
        }
    }

    /**
     * Subclasses should override this to react to a timeout.
     */
    open fun timedOut() {}
    class WatchdogThread(name: String) : Thread(name) {
        override fun run() {
            while (true) {
                try {
                    var timedOut: Timeout? // Assigned in a synchronized block.
                    synchronized(Timeout::class.java) {
                        timedOut = WatchdogQueue.takeNext()
                        // takeNext returns the head itself only after an idle period with an empty
                        // queue; clearing head under the lock makes the next enter start a new
                        // watchdog.
                        if (timedOut === head) {
                            head = null
                            return
                        }
                    }

                    // Close the timed out node.
                    timedOut?.timedOut()
                } catch (ignored: InterruptedException) {
                }
            }
        }
    }

    object WatchdogQueue {
        @Throws(InterruptedException::class)
        fun takeNext(): Timeout? {
            val head = head
            val next = head!!.next

            // Get the next eligible node.
            return when {
                next == null -> {
                    // Wait for a node to get scheduled.
                    val startNanos = System.nanoTime()
                    (Timeout::class.java as Object).wait(IDLE_TIMEOUT_MILLIS)
                    // A wake-up before the idle time elapses, or a newly added node, yields null
                    // so the caller loops and checks again.
                    if (head.next == null && System.nanoTime() - startNanos >= IDLE_TIMEOUT_NANOS) {
                        head // The idle timeout elapsed.
                    } else {
                        null // The situation has changed.
                    }
                }
                else -> {
                    var waitNanos = next.timeoutAt - System.nanoTime()
                    when {
                        waitNanos > 0 -> {
                            // The head of the queue hasn't timed out yet. Await that.
                            val waitMillis = waitNanos / 1000000L
                            // Splits the wait into whole milliseconds plus a nanosecond remainder;
                            // for example 2,500,000 ns becomes 2 ms and 500,000 ns.
                            waitNanos -= waitMillis * 1000000L
                            (Timeout::class.java as Object).wait(waitMillis, waitNanos.toInt())
                            // Returns null even after waiting, because the head may have changed
                            // during the wait; the loop checks the queue again.
                            null
                        }
                        else -> {
                            // The node is unlinked here, so a later exit finds it missing from the
                            // list and reports a timeout.
                            head.next = next.next // Remove the next node and return it.
                            next.next = null
                            next
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Dummy head of the queue of scheduled timeouts, a singly-linked list sorted by [timeoutAt].
         * The node after the head is always the next one to time out. Null while no watchdog runs.
         */
        var head: Timeout? = null

        /**
         * The duration of an idle watchdog thread. If there are no scheduled timeouts after this long the
         * watchdog terminates itself and a new one is started the next time a timeout is scheduled.
         */
        val IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60)
        val IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS)
    }
}
