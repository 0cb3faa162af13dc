/*
 * A semantics block that sets no properties: invoking it on any receiver changes nothing and
 * returns Unit.
 */
package talnolor

import kotlin.jvm.functions.Function1
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.Unit

class EmptySemanticsBlock4 : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver): Unit {
        return Unit
    }
}
