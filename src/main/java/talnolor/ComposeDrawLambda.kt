/*
 * Builds a Compose modifier inside a replaceable group. It reads the packed color from the
 * lazyPalette composition local and remembers a ColorFilterBlock keyed on that color, the
 * condition lambda and the flag. It then passes the incoming modifier and the block to a.b and
 * returns that result.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier

class ComposeDrawLambda(
    private val condition: () -> Boolean,
    private val flag: Boolean
) : (Modifier, Composer, Int) -> Modifier {
    @OptIn(InternalComposeApi::class)
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        composer.startReplaceGroup(-196777734)
        val color = (composer.consume(lazyPalette) as DefaultColorPalette).packed
        // The non-short-circuit `or` makes every changed call run, so each input keeps its own
        // slot in the same order on every recomposition.
        val invalid = composer.changed(color) or composer.changedInstance(condition) or composer.changed(flag)
        var block = composer.rememberedValue()
        // Composer.Empty marks a slot never written, so the block is built on first composition as
        // well as whenever an input changed.
        if (invalid || block === Composer.Empty) {
            block = ColorFilterBlock(color, condition, flag)
            composer.updateRememberedValue(block)
        }
        @Suppress("UNCHECKED_CAST")
        val result = androidx.compose.ui.draw.a.b(modifier, block as (Any?) -> Unit)
        composer.endReplaceGroup()
        return result
    }
}
