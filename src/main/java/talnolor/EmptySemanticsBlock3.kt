/*
 * A semantics block that sets no properties when invoked.
 */
package talnolor

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class EmptySemanticsBlock3 : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
    }

}
