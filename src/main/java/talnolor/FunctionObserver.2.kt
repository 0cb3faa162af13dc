package talnolor

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: Function1<*, *>) : Observer<Any?>, FunctionAdapter {
    /**
     * Equality and hashing go through the wrapped function, so two wrappers of one function count
     * as the same observer.
     */
    override val functionDelegate: Function<*> get() = this.function

    override fun onChanged(t: Any?) {
        @Suppress("UNCHECKED_CAST")
        (function as Function1<Any?, Any?>).apply { invoke(t) }
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
