/*
 * Wraps an (Any?) -> Unit lambda as a ChangeObserver that hands each changed value to it.
 */
package talnolor

import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverAdapter(
    private val function: (Any?) -> Unit
) : ChangeObserver<Any?>,
    FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Equality depends only on the wrapped function, so two adapters around the same lambda are
     * equal, and hashCode agrees.
     */
    override fun equals(other: Any?): Boolean {
        return other is ChangeObserver<*> && other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

}
