/*
 * No-op function object that can be passed wherever a semantics property block is expected.
 */
package talnolor

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class SemanticsLambda4 : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Adds no semantics properties
    }
}
