/*
 * Reacts to each camera change by keeping the view inside the map rectangle held in the view
 * model's visibleRectSource. If the camera's bounds are far wider than that rectangle, it zooms to
 * fit it. If they lie wholly outside it, it moves the center back in. Either way it then posts a
 * reset message and stops there. Otherwise it forwards the event and updates the view model's
 * bounding rectangle, rounded zoom factor, last camera time and, when a mobility state is set, its
 * layers.
 */
package talnolor

import de.talnolor.android.R
import de.talnolor.data.GeoRect
import de.talnolor.map.viewmodel.postEvent
import de.talnolor.map.viewmodel.postValueOnUi
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.maps.events.CameraEvent

import kotlin.math.roundToInt

internal class CameraEventObserver(private val owner: MapScreenFragment) : Observer2<CameraEvent> {
    override fun onChanged(event: CameraEvent) {
        val model = owner.mapViewModel
        event.getBounds()?.toList()?.let { points ->
            val corners = points.toTypedArray()
            val cameraZoom = event.getZoom()
            var resetToArea = false
            // respect maximum map bounds
            val mapRect = if (corners.size > 1) model.visibleRectSource.value else null
            // Only corners[0] and corners[1] are read, so with fewer than two corners, or no map
            // rectangle, the event goes straight to the normal path.
            if (mapRect != null) {
                val left = mapRect.lowerLeft.x
                val right = mapRect.upperRight.x
                val bottom = mapRect.lowerLeft.y
                val top = mapRect.upperRight.y
                val mapRectAreaX = right - left
                val mapRectAreaY = top - bottom
                // Min and max accept the two corners in either diagonal order; corners (8,50) and
                // (6,52) give x 6..8 and y 50..52.
                val position = minOf(corners[0].x, corners[1].x)
                val endX = maxOf(corners[0].x, corners[1].x)
                val positionY = minOf(corners[0].y, corners[1].y)
                val endY = maxOf(corners[0].y, corners[1].y)
                val xLength = endX - position
                val yLength = endY - positionY
                // Both half-extents must exceed the full width and height, so the view must be
                // more than twice the area on each axis; a 10-wide area triggers only above a
                // 20-wide view.
                if (xLength / 2 > mapRectAreaX && yLength / 2 > mapRectAreaY) {
                    // zoom level is too wide: fit to area
                    model.zoomTo(
                        ZoomPositionBuilder()
                            .setBoundsValue(
                                GeoPoint(left, bottom),
                                GeoPoint(right, top)
                            ).setPadding(0)
                    )
                    // Setting resetToArea skips the forwarding and state updates below for this
                    // event.
                    resetToArea = true
                } else if (endX < left || position > right || endY < bottom || positionY > top) {
                    // the camera is completely outside the area: move its center back inside
                    val centerX = position + xLength / 2
                    val centerY = positionY + yLength / 2
                    // A center beyond an edge is put a tenth of the view's extent inside that
                    // edge; left 0, xLength 5, centerX -3 gives pX 0.5. A coordinate already in
                    // range is kept.
                    var pX = if (centerX < left) left + xLength / 10 else centerX
                    if (centerX > right) {
                        pX = right - xLength / 10
                    }
                    var pY = if (centerY < bottom) bottom + yLength / 10 else centerY
                    if (centerY > top) {
                        pY = top - yLength / 10
                    }
                    if (centerX != pX || centerY != pY) {
                        // Recenters without animation and keeps the current zoom.
                        model.zoomTo(
                            ZoomPositionBuilder()
                                .setBoundsValue(
                                    GeoPoint(pX, pY),
                                )
                                .setZoomValue(cameraZoom)
                                .setIsAnimated(false)
                                .setPadding(0)
                        )
                        resetToArea = true
                    }
                }
            }
            if (resetToArea) {
                // Only a user message is posted; the camera event itself is not forwarded.
                model.postMessage(R.string.haf_map_reset_to_area)
            } else {
                model.cameraEvents.postEvent(event)
                // If building a GeoRect from these points throws, the bounding rectangle becomes
                // null instead of failing.
                model.boundingRect.value = points.toTypedArray().runCatching {
                    GeoRect(asList())
                }.getOrNull()
                val zoom = (event.getZoom() ?: 14.50f)
                // A missing zoom counts as 14.5, and the value is rounded to two decimals: 12.3456
                // gives 1234.56, then 1235, then 12.35.
                val newFactor = (zoom * 100.0).roundToInt() / 100.0f
                model.zoomFactor.postValueOnUi(newFactor)
                model.lastCameraTime.set(System.currentTimeMillis())
                // Layers are refreshed only once a mobility state exists.
                if (model.mobilityStateLive.value != null) {
                    model.updateLayers()
                }
            }
        }
    }
}
