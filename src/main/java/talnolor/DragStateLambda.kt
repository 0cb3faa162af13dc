/*
 * Callable that stores a ProgressBarRangeInfo under progressKey. The current value is computed by
 * ConstraintMath.resolve from weight and progressState, and stateIndex is passed as steps.
 */
package talnolor

class DragStateLambda(
    val weight: Float,
    val progressState: ProgressStateHolder<Float>,
    val stateIndex: Int
) : Function1<StateHolderScope, Unit> {
    override fun invoke(stateHolderScope: StateHolderScope) {
        stateHolderScope.update(
            key = StateKeys.progressKey,
            value = ProgressBarRangeInfo(
                current = ConstraintMath.resolve(weight, progressState),
                state = progressState,
                steps = stateIndex
            )
        )
    }
}
