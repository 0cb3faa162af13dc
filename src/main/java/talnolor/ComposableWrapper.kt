package talnolor

import androidx.compose.runtime.Composer

/**
 * Runs [content] in the given scope, skipping it when the composer reports nothing changed.
 */
class ComposableWrapper(val content: ExContentScope.(Composer, Int) -> Unit) : (ExContentScope, Composer, Int) -> Unit {
    override operator fun invoke(scope: ExContentScope, composer: Composer, changed: Int) {
        var dirty = changed
        // derive the scope's change state unless the caller already supplied it
        if (dirty.and(0b0110) == 0) {
            dirty = dirty.or(
                if (composer.changed(scope)) 0b0100 else 0b0010
            )
        }
        // Skipping needs an unchanged scope and the skip flag bit 0b10000 together with a composer
        // that allows skipping.
        if (dirty.and(0b10011) != 0b10010 || !composer.skipping) {
            this.content(
                scope,
                composer,
                dirty.and(0x0e)
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
