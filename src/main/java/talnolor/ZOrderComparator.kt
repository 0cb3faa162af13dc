package talnolor

import java.util.Comparator

/**
 * Orders nodes by their z-index and, for equal z-indices, by their placement order.
 */
class ZOrderComparator : Comparator<UiNode> {

    override fun compare(overlay1: UiNode, overlay2: UiNode): Int {
        val layer1 = overlay1.layoutState.measurement.zIndex
        val layer2 = overlay2.layoutState.measurement.zIndex

        // The tie-break keeps equal layers in placement order, so nodes added later sort after
        // earlier ones.
        return if (layer1 == layer2) {
            overlay1.placeOrder().compareTo(overlay2.placeOrder())
        } else {
            layer1.compareTo(layer2)
        }
    }
}
