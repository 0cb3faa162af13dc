/*
 * Fills a CanvasScope with ColumnContent whose content is the shared sectionContent lambda. That
 * lambda continues into SectionContentLambda and then LayoutContentLambda.
 */
package talnolor

import androidx.compose.runtime.Composer

object CanvasContentLambda: Function3<CanvasScope, Composer, Int, Unit> {
    override fun invoke(scope: CanvasScope, composer: Composer, changed: Int) {
        // Composable
        var changed = changed
        // When bits 1 and 2 are both clear, the caller left the scope's state unknown, so the
        // composer compares it. A result of 4 marks the scope as changed and 2 marks it as
        // unchanged.
        if (changed and 0b110/* 0b110=6*/ == 0) { changed = changed or if (composer.changed(scope)) 0b100/* 0b100=4*/ else 0b010/* 0b010=2*/ }
        if (changed and 0b10011/* 0b10011=19*/ != 0b10010/* 0b10010=18*/ || !composer.skipping) {
            ColumnContent(
                scope,
                ComposableLambdas.sectionContent,
                composer,
                0b00110000/*0b00110000=48*/ or (changed and 0b1110/*0b1110=14*/)
            )
        }
        else
            composer.skipToGroupEnd()
    }
}
