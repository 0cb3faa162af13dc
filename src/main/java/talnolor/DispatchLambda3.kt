/*
 * Hands each value to the target first, then to the listener when one was given.
 */
package talnolor

class DispatchLambda3(private val target: ValueTarget, private val callback: ValueListener<Any?>?) : kotlin.jvm.functions.Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        target.accept(value)

        if (callback != null) {
            callback.onValue(value)
        }
    }
}
