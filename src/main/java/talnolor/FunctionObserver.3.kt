package talnolor

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val block: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override val functionDelegate: Function<*> get() = block

    /**
     * Equality follows the wrapped lambda, so two wrappers around the same lambda count as one
     * observer, for example in removeObserver.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    override fun hashCode(): Int = functionDelegate.hashCode()
    override fun onChanged(t: T) = block(t)
}
