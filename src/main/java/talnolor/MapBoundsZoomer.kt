/*
 * A callback whose kind picks its job. Kind 0 zooms a map screen so the lines and locations of the
 * first connection's map data fit the area above a bottom inset. Any other kind forwards the
 * argument as a screen event to the owner's listener.
 */
package talnolor

import android.graphics.Rect
import de.talnolor.data.GeoRect
import de.talnolor.maps.MapLine
import de.talnolor.maps.component.ZoomPositionBuilder
import kotlin.math.roundToInt

class MapBoundsZoomer(
	val owner: ScreenComponent,
	val kind: Int
) : Function1<Any?, Unit> {
	override fun invoke(any: Any?) {
		when (kind) {
			0 -> {
				// The argument is the height kept clear at the bottom of the zoom view.
				val bottom = any as Int
				val f = owner as MapScreenFragment
				// There is no zoom while the flyout is expanded, when no connection map data
				// exists, or when the map has no projection yet.
				if(f.composeFlyout?.currentState != FlyoutState2.EXPANDED) {
					val mapData = f.mapViewModel().mapDataObjectsSource.value
							.firstOrNull { it.descriptor.content is Connection }?.mapData
					if (mapData != null) {
						val locations: MutableList<GeoPoint> = ArrayList()

						mapData.mapShapes.filterIsInstance<MapLine>()
								.forEach { locations.addAll(it.lineAsList) }

						// Locations without a geo point are skipped.
						mapData.locations.forEach { locations.add(it.location.geoPoint ?: return@forEach) }

						val area: GeoRect = GeoRect.fromBounds(locations)

						val mapRect = Rect(0, f.topInset, f.zoomLevelView().width, f.zoomLevelView().height - bottom)

						// Shrinks the rect by 5% of its size on each side, so a width of 1000
						// leaves 900.
						mapRect.inset(
								(mapRect.width() * 0.05f).roundToInt(),
								(mapRect.height() * 0.05f).roundToInt(),
						)

						val model = f.mapViewModel()
						val builder = ZoomPositionBuilder()
						val projection = f.mapComponent().projection
						if (projection != null) {
							model.zoom(
									builder.moveBoundingBoxToRect(
											projection,
											area,
											mapRect
									).setIsAnimated(true)
							)
						}
					}
				}
			}
			else -> (owner as EventForwardingScreen).listener.onEvent(any as ScreenEvent)
		}
	}
}
