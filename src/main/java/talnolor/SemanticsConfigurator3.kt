/*
 * Semantics block that sets SemanticsProperties.n to Unit on whichever receiver it is given.
 */
package talnolor

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class SemanticsConfigurator3 : Function1<SemanticsPropertyReceiver, Unit> {
   override fun invoke(p1: SemanticsPropertyReceiver): Unit {
      p1.set(SemanticsProperties.n, Unit);
   }
}
