/*
 * Re-runs StateContent with the stored state and enabled flag. The stored changed bits, with the
 * lowest bit set, replace the bits the caller passes.
 */
package talnolor

class ComposableRecomposeLambda(
    private val state: ContentState,
    private val enabled: Boolean,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignoredChanged: Int) {
        val updatedChanged = updateChangedFlags(changed or 1)
        StateContent(state, enabled, composer, updatedChanged)
    }
}
