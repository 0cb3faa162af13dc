/*
 * A semantics block that adds no properties when invoked.
 */
package talnolor

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class EmptySemanticsBlock2 : Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
    }

}
