/*
 * Forwards each result unchanged to the wrapped click lambda.
 */
package talnolor

class CallbackAdapter(
    private val callback: ComposeFlyoutClickLambda
) : ResultCallback2 {
    override fun onResult(result: Any?) {
        callback(result)
    }
}
