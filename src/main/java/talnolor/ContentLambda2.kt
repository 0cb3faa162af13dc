/*
 * Composable function object that passes its stored flags and block to
 * ContentColorHelper.provideContent, with changed flags derived from the stored int; the int
 * argument it receives is not used.
 */
package talnolor

import androidx.compose.runtime.Composer

class ContentLambda2(flags: Long, localComposableBlock: (Composer, Int) -> Unit, lifecycleScope: Int) :
    Function2<Composer, Int, Unit> {
    private val flags = flags
    private val localComposableBlock = localComposableBlock
    private val lifecycleScope = lifecycleScope
    override fun invoke(composer: Composer, i: Int) {
        // Sets bit 1 on the stored value before it is converted into changed flags.
        val i2 = ChangedFlags.updateChangedFlags(lifecycleScope or 1)
        ContentColorHelper.provideContent(flags, localComposableBlock, composer, i2)
    }
}
