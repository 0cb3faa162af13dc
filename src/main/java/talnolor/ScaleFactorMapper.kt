/*
 * Maps a visibility phase to a factor. The first phase uses the enter fade alpha and the third
 * uses the exit fade alpha, and each falls back to 1 when no fade is set.
 */
package talnolor

class ScaleFactorMapper(
    val primaryState: EnterAnimation,
    val secondaryState: ExitAnimation
) : Function1<VisibilityPhase, Float> {

    override fun invoke(value: VisibilityPhase): Float {
        // the middle phase always uses the full factor
        return when (value.ordinal) {
            0 -> primaryState.getData().fade?.alpha ?: 1f
            1 -> 1f
            2 -> secondaryState.getData().fade?.alpha ?: 1f
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
