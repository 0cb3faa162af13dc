/*
 * Layout callback that writes the node's root-relative vertical offset, converted from pixels to
 * Dp, into the optional holder; with no holder it does nothing.
 */
package talnolor

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp

class PositionTracker(private val offsetState: LazyStateHolder<Dp>?, private val density: DensityScope) : (Session) -> Unit {
    override fun invoke(layoutCoordinates: Session) {
        offsetState?.let {
            val offset = layoutCoordinates.localToRoot(Offset.Zero).y
            it.lazyValue.value = density.pxToDp(offset)
        }
    }
}
