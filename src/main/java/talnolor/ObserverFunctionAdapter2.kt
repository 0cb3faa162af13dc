/*
 * Adapts a plain function to Observer2, passing each changed value to it; equality and hash code
 * go by the wrapped function, so two adapters around the same function count as equal.
 */
package talnolor

import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter2(@JvmField val function: (Any?) -> Any?) : Observer2, FunctionAdapter {
    override fun equals(other: Any?): Boolean = other is Observer2 && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
