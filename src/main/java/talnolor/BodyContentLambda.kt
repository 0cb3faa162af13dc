/*
 * Renders a LayoutScope by calling Group with the shared groupContent lambda. It is reached
 * through ContentLambda's Body call, and it skips only when the scope is unchanged and the
 * composer allows skipping.
 */
package talnolor

import androidx.compose.runtime.Composer

object BodyContentLambda: Function3<LayoutScope, Composer, Int, Unit> {
    override fun invoke(scope: LayoutScope, composer: Composer, changed: Int) {
        var changed = changed
        // Composable
        if (changed and 0b110/* 0b110=6*/ == 0) { changed = changed or if (composer.changed(scope)) 0b100/* 0b100=4*/ else 0b010/* 0b010=2*/ }
        // Example: changed 18 gives 18 and 19 = 18, so when composer.skipping is true only
        // skipToGroupEnd runs. Changed 2 gives 2, not 18, so Group is called.
        if (changed and 0b10011/* 0b10011=19*/ != 0b10010/* 0b10010=18*/ || !composer.skipping) {
            Group(
                scope,
                ComposableLambdas.groupContent,
                composer,
                0b00110000/*0b00110000=48*/ or (changed and 0b1110/*0b1110=14*/)
            )
        }
        else
            composer.skipToGroupEnd()
    }
}
