/*
 * Wraps a function as a LiveData Observer that passes each changed value straight to it.
 */
package talnolor

import kotlin.jvm.internal.FunctionAdapter
import androidx.lifecycle.Observer
import kotlin.Unit

class ChangedObserverAdapter(val function: Function1<Any?, Unit>) : Observer<Any?>,
    FunctionAdapter {
    /**
     * Equality and hash come from the wrapped function, so two adapters built separately around
     * one function compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}

/** The trip planner header's name for it. */
typealias LiveDataObserverAdapter = ChangedObserverAdapter
