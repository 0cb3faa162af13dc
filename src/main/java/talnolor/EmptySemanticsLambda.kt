/*
 * A semantics block that sets no properties when it is invoked.
 */
package talnolor

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class EmptySemanticsLambda : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(p1: SemanticsPropertyReceiver) {}
}
