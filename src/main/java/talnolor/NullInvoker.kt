/*
 * Provides one shared, stateless zero-argument function that returns null on every call.
 */
package talnolor

object NullInvoker : Function0<Void?> {
    override fun invoke(): Nothing? = null
}
