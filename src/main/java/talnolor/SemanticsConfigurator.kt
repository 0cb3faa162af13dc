package talnolor

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Semantics block that applies [configureSemantics] to its receiver.
 */
public class SemanticsConfigurator : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Delegates to the top-level configureSemantics so this block can be passed wherever a
     * semantics lambda is expected.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        configureSemantics(receiver)
    }
}
