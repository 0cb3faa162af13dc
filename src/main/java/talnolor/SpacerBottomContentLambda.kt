/*
 * Wraps a SectionScope with wrapWithBackground, passing 0L and the shared spacerTopContent lambda.
 * The wrapped content is therefore the Spacer sized by the top spacing in SpacerTopContentLambda.
 */
package talnolor

import androidx.compose.runtime.Composer

object SpacerBottomContentLambda: Function3<SectionScope, Composer, Int, Unit> {
    override fun invoke(scope: SectionScope, composer: Composer, changed: Int) {
        val it = scope
        var changed = changed
        // Composable
        if (changed and 0b110/* 0b110=6*/ == 0) { changed = changed or if (composer.changed(it)) 0b100/* 0b100=4*/ else 0b010/* 0b010=2*/ }
        // Example: changed 22 already has bits 1 and 2 nonzero, so no comparison is made. Then 22
        // and 19 = 18, so when composer.skipping is true only skipToGroupEnd runs.
        if (changed and 0b10011/* 0b10011=19*/ != 0b10010/* 0b10010=18*/ || !composer.skipping) {
            LayoutWrappers.wrapWithBackground(
                it,
                0L,
                ComposableLambdas.spacerTopContent,
                composer,
                changed and 0b1110/*0b1110=14*/ or 0b110000000/*0b110000000=0x180*/
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
