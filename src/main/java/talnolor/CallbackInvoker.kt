/*
 * Runs the host's callback when one is set and always returns true.
 */
package talnolor

class CallbackInvoker(val host: DialogController2) : Function0<Any> {
    override fun invoke(): Any {
        host.callback?.invoke()
        return true
    }
}
