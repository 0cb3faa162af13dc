/*
 * Function object that applies semantics by passing its receiver to m6b.j.
 */
package talnolor

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class SemanticsModifier : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        m6b.j(receiver)
    }
}
