/*
 * Adapts a one-argument Kotlin function to a LiveData Observer. Equality and hashing go through
 * the wrapped function, so two adapters around the same function compare equal.
 */
package de.talnolor.ui.planner.view

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

// Wraps a function so it can be registered as an observer
class ObserverFunctionAdapter(@JvmField val function: Function1<Any?, *>) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(o: Any?) {
        function.invoke(o)
    }

    override fun equals(other: Any?): Boolean {
        // Any other observer that is also a FunctionAdapter matches when its function delegate
        // equals this one's.
        return other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
