/*
 * Entry content for a ContentScope. It calls Body with the scope, 0L and the shared bodyContent
 * lambda, and the chain then runs through Group, Heading and ErrorMessage.
 */
package talnolor

import androidx.compose.runtime.Composer

object ContentLambda: Function3<ContentScope, Composer, Int, Unit> {
    override fun invoke(scope: ContentScope, composer: Composer, changed: Int) {
        // Composable
        var changed = changed
        if (changed and 0b110/* 0b110=6*/ == 0) { changed = changed or if (composer.changed(scope)) 0b100/* 0b100=4*/ else 0b010/* 0b010=2*/ }
        if (changed and 0b10011/* 0b10011=19*/ != 0b10010/* 0b10010=18*/ || !composer.skipping) {
            // The flags keep the scope's three bits (mask 14) and add 0x180, which sets bits 7 and
            // 8 to mark the third argument, the shared lambda, as static. The slot for the 0L
            // argument stays 0.
            Body(
                scope,
                0L,
                ComposableLambdas.bodyContent,
                composer,
                changed and 0b1110/*0b1110=14*/ or 0b110000000/*0b110000000=0x180*/
            )
        } else
            composer.skipToGroupEnd()
    }
}
