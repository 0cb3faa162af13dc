/*
 * Wraps a SectionScope with LayoutWrappers.wrapWithBackground, passing 0L and the shared
 * layoutContent lambda, so each section ends in LayoutContentLambda's Box. CanvasContentLambda
 * reaches this code through ColumnContent.
 */
package talnolor

import androidx.compose.runtime.Composer

object SectionContentLambda: Function3<SectionScope, Composer, Int, Unit> {
    override fun invoke(scope: SectionScope, composer: Composer, changed: Int) {
        // Composable
        var mutChanged = changed
        // Uses the same dirty-bit test as the other lambdas, but works on mutChanged so that the
        // changed parameter keeps the value it was called with.
        if (mutChanged and 0b110/* 0b110=6*/ == 0) { mutChanged = mutChanged or if (composer.changed(scope)) 0b100/* 0b100=4*/ else 0b010/* 0b010=2*/ }
        if (mutChanged and 0b10011/* 0b10011=19*/ != 0b10010/* 0b10010=18*/ || !composer.skipping) {
            LayoutWrappers.wrapWithBackground(
                scope,
                0L,
                ComposableLambdas.layoutContent,
                composer,
                mutChanged and 0b1110/*0b1110=14*/ or 0b110000000/*0b110000000=0x180*/
            )
        } else
            composer.skipToGroupEnd()
    }
}
