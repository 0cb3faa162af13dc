/*
 * Pairs result data with a placeable; valid while its coordinates are attached.
 */
package talnolor

internal data class PlaceableResult(val result: ResultData, val placeable: PlaceableData) : Placeable {
    override fun isValid(): Boolean = placeable.getCoordinates().isAttached()
}
