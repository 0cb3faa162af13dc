/*
 * Semantics block that sets the key i6b.r to Unit on each receiver it is given.
 */
package talnolor

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object SemanticsLambda3 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(s: SemanticsPropertyReceiver) {
        s[i6b.r] = Unit
    }
}
