/*
 * Wraps a function that takes a nullable value as an Observer, and onChanged forwards each value
 * to it. Equality and hash follow the wrapped function, so two adapters around the same function
 * compare equal.
 */
package talnolor

import kotlin.jvm.internal.FunctionAdapter

private class ObserverAdapter<T>(
    @JvmField val function: (T?) -> Unit,
) : Observer<T>, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(t: T?) {
        function(t)
    }

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
