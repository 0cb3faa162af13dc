/*
 * Works like SpacerEndContentLambda but uses the top spacing instead of the end spacing. The
 * spacerTopContent instance reaches it through SpacerBottomContentLambda's wrapWithBackground
 * call.
 */
package talnolor

import androidx.compose.foundation.layout.g
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object SpacerTopContentLambda: Function3<WrapperScope, Composer, Int, Unit> {
    override fun invoke(scope: WrapperScope, composer: Composer, changed: Int) {
        // Composable
        if (changed and 0b10001/* 0b10001=17*/ != 0b10000/* 0b10000=16*/ || !composer.skipping) {
            Spacer(g.d(Modifier, LocalColors.current.dimensions.spacing.top), composer)
        }
        else
            composer.skipToGroupEnd()
    }
}
