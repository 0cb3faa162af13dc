/*
 * Adapts a value-change function to Observer2 by passing each changed value to it. Equality and
 * the hash code both come from the wrapped function, so two adapters around the same function
 * compare equal.
 */
package talnolor

import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(function: ValueChangeFunction) : Observer2, FunctionAdapter {
    val function = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override val functionDelegate: TypedFunction<*>
    get() = function

    /**
     * Equality requires the other object to be both an Observer2 and a FunctionAdapter with an
     * equal delegate; anything else compares unequal.
     */
    override fun equals(other: Any?): Boolean {
        val b = other is Observer2
        if (b) {
            if (other is FunctionAdapter)
                return (functionDelegate == (other as FunctionAdapter).functionDelegate)
        }
        return false
    }


    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

}
