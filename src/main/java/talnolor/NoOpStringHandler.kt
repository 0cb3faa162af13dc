/*
 * Accepts a string and does nothing, for callers that require a handler.
 */
package talnolor

class NoOpStringHandler : (String) -> Unit {

    override fun invoke(it: String) {

    }
}
