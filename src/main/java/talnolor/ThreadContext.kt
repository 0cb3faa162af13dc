/*
 * Sets thread-local state for a coroutine context and later restores it. updateThreadContext
 * returns a marker, one element's old value or a ContinuationState of elements and old values, and
 * restoreThreadContext undoes whichever it receives.
 */
package talnolor

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element

@JvmField
internal val NO_THREAD_ELEMENTS: SemaphoreState = SemaphoreState("NO_THREAD_ELEMENTS")

@JvmField
internal val countAll = { state: Any?, element: Element ->
    val count = state as? Int ?: 0
    when {
        element is ThreadContextElement<*> -> count + 1
        else -> count
    }
}

@JvmField
internal val findOne =
    { state: Any?, element: Element ->
        state ?: element as? ThreadContextElement<*>
    }

@JvmField
internal val updateState =
    { state: ContinuationState, element: Element ->
        if (element is ThreadContextElement<*>) {
            @Suppress("UNCHECKED_CAST")
            state.append(
                element as ThreadContextElement<Any?>,
                element.updateThreadContext(state.context)
            )
        }
        state
    }

internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {

    when {

        oldState === NO_THREAD_ELEMENTS -> return
        oldState is ContinuationState -> {
            val factories = oldState.factories
            // Restores in the reverse of update order, so with two elements the second one is
            // restored first.
            for (i in factories.size - 1 downTo 0) {

                factories[i]!!.restoreState(oldState.slots[i])
            }
        }
        else -> {
            // A bare old value belongs to a single element, and findOne picks the first
            // ThreadContextElement in the fold.
            @Suppress("UNCHECKED_CAST")
            (context.fold(null, findOne) as ThreadContextElement<Any?>).restoreState(oldState)
        }
    }
}

internal fun threadContextCount(context: CoroutineContext): Any = context.fold<Any?>(0, countAll)!!

internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    val state = oldState ?: threadContextCount(context)
    @Suppress("UNCHECKED_CAST")
    return when {
        // Zero elements map to the marker, which restore then skips.
        state == 0 -> NO_THREAD_ELEMENTS
        // Any other count folds every element into a new ContinuationState sized to that count.
        state is Int -> context.fold(ContinuationState(state, context), updateState)
        else -> (state as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}
