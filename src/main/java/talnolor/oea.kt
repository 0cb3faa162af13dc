/*
 * Keeps an activity's state, set to InitialState.VALUE after ActivityStates is initialized, and
 * adapts a HistoryLocationSync function into an Observer2 that forwards each value.
 */
package talnolor

import kotlin.jvm.internal.FunctionAdapter

class HostActivityState(val activity: NavigationHostActivity) {

    var state: Any?

    init {
        ActivityStates.ensureInitialized()
        state = InitialState.VALUE
    }

    class FunctionObserver<in T : Any?>(private val function: HistoryLocationSync<T>) : Observer2<T>, FunctionAdapter {

        override val functionDelegate: Function<*>
            get() = function

        /**
         * Wrappers of the same function are equal, so a new wrapper matches one registered
         * earlier.
         */
        override fun equals(other: Any?): Boolean {
            return other is Observer2<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
        }

        override fun hashCode(): Int {
            return functionDelegate.hashCode()
        }

        override fun onChanged(value: T) {
            function.invoke(value)
        }

    }
}
