/*
 * Watchdog timeout for a socket. On expiry it closes the socket and logs close failures instead of
 * propagating them. Timeouts surface as a SocketTimeoutException with the given cause attached.
 */
package talnolor

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

class SocketTimeoutTask(val socket: Socket) : WatchdogTimeout() {
    override fun timedOut() {
        try {
            socket.close()
        } catch (e: Exception) {
            SocketLogging.logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (e: AssertionError) {
            // Only the getsockname assertion error recognised by SocketErrors is logged; any other
            // assertion error propagates.
            if (!SocketErrors.isAndroidGetsocknameError(e)) {
                throw e
            }
            SocketLogging.logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        }
    }

    override fun createTimeoutException(cause: IOException?): IOException {
        val socketTimeoutException = SocketTimeoutException("timeout")
        if (cause != null) socketTimeoutException.initCause(cause)
        return socketTimeoutException
    }
}
