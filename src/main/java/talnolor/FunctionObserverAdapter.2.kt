package talnolor

import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps the handler as an Observer; equality and hash follow the wrapped function so that removing
 * an observer also matches a new wrapper of the same handler.
 */
class FunctionObserverAdapter(val function: ItemClickHandler) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == (other as FunctionAdapter).functionDelegate
        } else false
    }

    override val functionDelegate: Function<*>
        get() = function

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
