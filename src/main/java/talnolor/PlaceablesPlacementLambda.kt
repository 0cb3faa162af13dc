/*
 * Places every overlay in the list during layout and defers the zoomed one so that it is placed
 * after all the rest.
 */
package talnolor

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Lambda

class PlaceablesPlacementLambda(
    val placeables: ArrayList<PlacementOverlay>,
    val zoomedOverlay: PlacementOverlay?,
    val scrollingEnabled: Boolean,
    val redrawMarker: MutableState<Unit>,
) : Lambda<Unit>(1), (Placeable.PlacementScope) -> Unit {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        val size = placeables.size
        for (index in 0 until size) {
            val overlay = placeables[index]
            // The zoomed overlay is skipped here by equality, so it is placed exactly once after
            // the loop, even if it is not in the list.
            if (overlay != zoomedOverlay) {
                overlay.place(placementScope, scrollingEnabled)
            }
        }
        // The zoomed overlay is placed last so it lies on top of the others
        zoomedOverlay?.place(placementScope, scrollingEnabled)
        // Reading the state inside placement subscribes this block to redrawMarker, so writing it
        // triggers placement again.
        redrawMarker.value
    }
}
