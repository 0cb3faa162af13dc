/*
 * Semantics block that passes its receiver to SemanticsHelper.clear and sets nothing else.
 */
package talnolor

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class SemanticsClearAction : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semanticsReceiver: SemanticsPropertyReceiver) {
        SemanticsHelper.clear(semanticsReceiver)
    }
}
