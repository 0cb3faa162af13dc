/*
 * Releases the given token through the owner's processor when run, passing 3.
 */
package talnolor

internal class TokenReleaseTask(
    private val owner: RequestManager,
    private val token: CancellationToken
) : Runnable {
    override fun run() {
        owner.processor.release(token, 3)
    }
}
