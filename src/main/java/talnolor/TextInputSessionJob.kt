/*
 * Holds a host and block, handing both to runInputSession when launched.
 */
package talnolor

class TextInputSessionJob(
    private val host: SessionHost,
    private val block: StartInputSuspend
) {
    suspend fun launchTextInputSession() {
        runInputSession(host, block)
    }
}
