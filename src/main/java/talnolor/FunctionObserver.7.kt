package talnolor

import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(
    val function: (T?) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(t: T?) {
        function(t)
    }

    override val functionDelegate: Function<*>
        get() = function

    /**
     * Two observers are equal when they wrap the same function, so one lambda that is added twice
     * counts as a single observer.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
