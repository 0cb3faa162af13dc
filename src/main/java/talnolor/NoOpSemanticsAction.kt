package talnolor

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * A semantics block that sets no properties.
 */
internal class NoOpSemanticsAction : Function1<SemanticsPropertyReceiver, Unit> {

    /**
     * Intentionally empty, so the node gets no extra semantics properties.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
    }
}
