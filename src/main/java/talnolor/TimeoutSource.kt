/*
 * Wraps an InputSource so that each read and close runs inside a WatchdogTimeout window. enter
 * opens the window before the call and exit closes it afterwards. When exit reports true, the
 * outcome becomes the timeout's exception: an IOException becomes its cause, and a successful
 * result is replaced.
 */
package talnolor

import java.io.IOException

internal class TimeoutSource(
    private val timeout: WatchdogTimeout,
    private val source: InputSource
) : DataSource {

    override fun read(sink: DataBuffer, byteCount: Long): Long {
        // Start the timeout timer.
        timeout.enter()
        val result = try {
            try {
                // Reads at most byteCount bytes.
                source.read(sink, byteCount)
            } catch (e: IOException) {
                // An IOException from a call that timed out becomes the timeout exception, with
                // the IOException as its cause. Otherwise it is rethrown unchanged.
                throw if (timeout.exit()) timeout.timeoutException(e) else e
            }
        } catch (e: Throwable) {
            // Closes the timeout window before any throwable leaves the call.
            timeout.exit()
            throw e
        }
        // A read that returned but ran past the timeout is reported as a timeout exception with no
        // cause, and its result is dropped.
        if (timeout.exit()) {
            throw timeout.timeoutException(null)
        }
        return result
    }

    override fun timeout(): IoTimeout {
        return timeout
    }

    override fun close() {
        // Start the timeout timer.
        timeout.enter()
        try {
            try {
                // close follows the same enter and exit pattern as read.
                source.close()
            } catch (e: IOException) {
                throw if (timeout.exit()) timeout.timeoutException(e) else e
            }
        } catch (e: Throwable) {
            timeout.exit()
            throw e
        }
        if (timeout.exit()) {
            throw timeout.timeoutException(null)
        }
    }

    override fun toString(): String {
        return "AsyncTimeout.source($source)"
    }
}
