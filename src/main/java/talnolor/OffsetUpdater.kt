/*
 * Computes a vertical offset from the Y value of the session's root position plus half the current
 * text size, and writes it into a Dp state that observers read.
 */
package talnolor

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

class OffsetUpdater(
    val density: DensityScope,
    val coordinates: TextLayoutState,
    val offsetState: MutableState<Dp>
) : Function1<Session, Unit> {
    override fun invoke(it: Session) {
        val translation = Offsets.getY(PositionUtils.rootPosition(it))

        val translationDp = density.pxToDp(translation)

        val size = coordinates.input.style.textSize
        // An unspecified text size has no value to halve, so this throws IllegalArgumentException
        // before the state is touched.
        if (!ColorCodec.isValid(size)) {
            throw IllegalArgumentException("Cannot perform operation for Unspecified type.")
        }
        // Bottom offset: translation plus half of the text size
        val bottomInPx = translationDp + density.spToPx(ColorCodec.packFloatBits(TextUnits.value(size) / 2, 0xff00000000L and size))

        offsetState.value = Dp(bottomInPx)
    }

}
