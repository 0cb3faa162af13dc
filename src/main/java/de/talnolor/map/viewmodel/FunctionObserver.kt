/*
 * Wraps a Kotlin function as an Observer whose equality follows the wrapped function, so two
 * wrappers of the same function compare equal.
 */
package de.talnolor.map.viewmodel

import talnolor.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards each value to the wrapped Kotlin function.
 */
class FunctionObserver<T> (
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter
{

    override fun onChanged(value: T) {
        function(value)
    }

    override val functionDelegate = function

    override fun equals(other: Any?): Boolean {
        // Matches any observer that is also a FunctionAdapter around an equal function; hashCode
        // follows the same function.
        return other is Observer<*> && other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
    }

    override fun hashCode() = functionDelegate.hashCode()
}
