package talnolor

import kotlin.jvm.internal.Lambda

/**
 * Computes the rectangle that should be brought into view, translated by the
 * destination offset of the responder, or null if there is no local rectangle.
 */
class BringIntoViewBoundsAction(
    val node: ba0,
    val bounds: JourneyEvent,
    val boundsProvider: Function0<*>
) : Lambda<Coordinates?>(0), Function0<Any?> {
    override operator fun invoke(): Coordinates? {
        val localRect = ba0.computeLocalRect(node, bounds, boundsProvider)
        if (localRect == null) return null
        val responder = node.responder
        // A zero packed viewport size means the responder has not been placed yet.
        val notPlaced: Boolean = PackedSize.packedEquals(responder.viewportSize, 0L)
        if (notPlaced) {
            throw IllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.")
        }

        // Flipping both packed sign bits negates the destination offset
        return localRect.translate(
            responder.computeDestination(localRect, responder.viewportSize) xor 0x8000000080000000UL.toLong()
        )
    }
}
