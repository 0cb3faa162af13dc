/*
 * Places a Spacer whose modifier is g.d applied to Modifier and to the end spacing read from
 * LocalColors.current.dimensions. The WrapperScope is never read, so the skip test looks only at
 * bits 0 and 4.
 */
package talnolor

import androidx.compose.foundation.layout.g
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object SpacerEndContentLambda: Function3<WrapperScope, Composer, Int, Unit> {
    override fun invoke(scope: WrapperScope, composer: Composer, changed: Int) {
        // Composable
        if (changed and 0b10001/* 0b10001=17*/ != 0b10000/* 0b10000=16*/ || !composer.skipping) {
            Spacer(g.d(Modifier, LocalColors.current.dimensions.spacing.end), composer)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
