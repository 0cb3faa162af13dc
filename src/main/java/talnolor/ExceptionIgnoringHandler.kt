/*
 * Shared no-op handler that discards any cause it is given.
 */
package talnolor

object ExceptionIgnoringHandler : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {}
}
