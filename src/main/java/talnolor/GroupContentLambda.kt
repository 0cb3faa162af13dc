/*
 * Renders a Heading for a LayoutScope and passes the shared errorMessageContent lambda as its
 * content. BodyContentLambda reaches this code through Group.
 */
package talnolor

import androidx.compose.runtime.Composer

object GroupContentLambda: Function3<LayoutScope, Composer, Int, Unit> {
    override fun invoke(scope: LayoutScope, composer: Composer, changed: Int) {
        var changed = changed
        // Composable
        if (changed and 0b110/* 0b110=6*/ == 0) { changed = changed or if (composer.changed(scope)) 0b100/* 0b100=4*/ else 0b010/* 0b010=2*/ }
        if (changed and 0b10011/* 0b10011=19*/ != 0b10010/* 0b10010=18*/ || !composer.skipping) {
            // 48 sets bits 4 and 5, which marks the second argument, the shared lambda, as static.
            // The term changed and 14 carries the scope's state through as it was.
            Heading(
                scope,
                ComposableLambdas.errorMessageContent,
                composer,
                0b00110000/*0b00110000=48*/ or (changed and 0b1110/*0b1110=14*/)
            )
        } else
            composer.skipToGroupEnd()
    }
}
