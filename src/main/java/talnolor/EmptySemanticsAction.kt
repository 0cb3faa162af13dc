/*
 * Semantics block that sets nothing on its receiver.
 */
package talnolor

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class EmptySemanticsAction : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver): Unit = Unit
}
