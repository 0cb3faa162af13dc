/*
 * When invoked, removes its request entry from the owner's queue, whatever the cause, null
 * included.
 */
package talnolor

internal class RequestCancelHandler(
    private val owner: RequestOwner,
    private val request: RequestQueue.Entry
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        owner.queue.remove(request)
    }
}
