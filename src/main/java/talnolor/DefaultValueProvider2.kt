/*
 * Resolves a drag state: the stored target if it is non-null, otherwise computeTarget on a non-NaN
 * offset, otherwise the current value.
 */
package talnolor

class DefaultValueProvider2(val state: DragAnchorState<Any>) : () -> Any? {
    override fun invoke(): Any? =
        state.targetState.value ?: run {
            val offset = state.offset.floatValue()
            when {
                !offset.isNaN() -> state.computeTarget(offset, 0f, state.currentState.value)
                else -> state.currentState.value
            }
        }
}
