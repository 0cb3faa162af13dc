package talnolor

import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {
    /**
     * Any observer wrapping the same function counts as equal. Removing an observer with a fresh
     * wrapper therefore still finds the registered one. hashCode uses the same function to stay
     * consistent.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && this.function == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> = this.function

    override fun hashCode(): Int = this.function.hashCode()

    override fun onChanged(t: T) {
        function.invoke(t)
    }
}
