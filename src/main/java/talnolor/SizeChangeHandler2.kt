/*
 * On each measurement, stores the session size in dp and sets the flyout offset to the session's
 * vertical centre, which is its y position plus half its height.
 */
package talnolor

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize

internal class SizeChangeHandler2(private val density: Density, private val sizeState: MutableState<DpSize>, private val offsetState: FlyoutState3) : (Session) -> Unit {
    override fun invoke(measurableComposable: Session) {
        val size = measurableComposable.size.toDpSize(density)
        sizeState.value = size
        val offset = CoordinatesUtils.position(measurableComposable)
        offsetState.setOffset(offset.y + measurableComposable.size.height / 2)
    }
}
