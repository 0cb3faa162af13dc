/*
 * Draws a Box that uses the WrapperScope's modifier and holds one ElementSpacer with fixed
 * arguments. SectionContentLambda supplies this lambda through wrapWithBackground.
 */
package talnolor

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer

object LayoutContentLambda: Function3<WrapperScope, Composer, Int, Unit> {
    override fun invoke(scope: WrapperScope, composer: Composer, changed: Int) {
        // Composable
        var changed = changed
        if (changed and 0b110/* 0b110=6*/ == 0) { changed = changed or if (composer.changed(scope)) 0b100/* 0b100=4*/ else 0b010/* 0b010=2*/ }
        if (changed and 0b10011/* 0b10011=19*/ != 0b10010/* 0b10010=18*/ || !composer.skipping) {
            Box(
                scope.modifier,
            ) {
                // ElementSpacer takes the composer from the enclosing invoke, so it composes into
                // the same composer as the Box around it.
                ElementSpacer(null, 54, 0.0f, composer, 48, 5)
            }}
        else
            composer.skipToGroupEnd()
    }
}
