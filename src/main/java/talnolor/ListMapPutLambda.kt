/*
 * Callback that passes a key and its list of values to putAll on the target's delegate.
 */
package talnolor

class ListMapPutLambda(
    private val target: MultiMapTarget
) : Function2<String, List<*>, Unit> {
    public override fun invoke(key: String, values: List<*>) {
        target.delegate.putAll(values, key)
    }
}
