/*
 * Replays a TintedIcon call with the captured arguments whenever invoked with a composer, and
 * ignores the passed int.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ContentUpdateLambda(
    private val icon: Painter,
    private val modifier: Modifier,
    private val packedValue: Long,
    private val changedBits: Int,
    private val changedBitsTwo: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, unused: Int) {
        // The lowest bit is always forced on before the flags go through ChangedFlags.update.
        val maskedChanged = ChangedFlags.update(this.changedBits or 0b01)
        TintedIcon.show(this.icon, this.modifier, this.packedValue, composer, maskedChanged, this.changedBitsTwo)
    }
}
