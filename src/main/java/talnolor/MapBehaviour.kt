package talnolor

import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.postValueOnUi
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.utils.asDimension
import kotlinx.serialization.Serializable
import talnolor.FlyoutContent.ConnectionDetails
import talnolor.FlyoutRequest as FlyoutState

/**
 * A serializable representation of behaviors we want to do on the map
 */
@Serializable
sealed class MapBehaviour {

    /**
     * Execute this behaviour, suspending until it has completed.
     */
    abstract suspend fun execute(model: MapViewModel)

    /**
     * Updates the current footwalk highlight to the given point.
     */
    @Serializable
    class SelectCurrentFootwalkSection(val startPoint: GeoPoint) : MapBehaviour() {
        override suspend fun execute(model: MapViewModel) {
            model.setHighlightPoint(startPoint)
        }
    }

    /**
     * Shows the given connection and optionally zooms on it.
     * @param connection connection to show and zoom onto
     * @param zoomOnIt whether to zoom onto the new position
     */
    @Serializable
    class ShowConnection(val connection: Connection, val zoomOnIt: Boolean) : MapBehaviour() {
        override suspend fun execute(model: MapViewModel) {
            val am = model.addToMapAsync(connection)
            // The connection is always added to the map, but the result is awaited only when
            // zooming; a null result skips the zoom.
            if (zoomOnIt) am.await()?.let { model.zoom(it, false) }
        }
    }

    /**
     * Adds the connection, zooms onto it, then opens its details in a half-expanded flyout with
     * bottom padding.
     */
    @Serializable
    class ShowConnectionDetails(val connection: Connection) : MapBehaviour() {
        override suspend fun execute(model: MapViewModel) {
            // Adding to the map is awaited before the flyout opens, so the zoom happens first and
            // a null result only skips the zoom.
            val amiResult = model.addToMapAsync(connection).await()
            if (amiResult != null) {
                model.zoom(amiResult, false)
            }
            val state = ConnectionDetails(connection)
            model.setPaddingBottom(MapFlyoutPadding.asDimension)
            model.showFlyout(state, initialState = FlyoutState2.HALF_EXPANDED)
            // Same HALF_EXPANDED value as passed to showFlyout above, so the stored state matches
            // the flyout actually opened.
            val flyoutState = FlyoutState(state, initialState = FlyoutState2.HALF_EXPANDED)
            model.lastFlyoutState = flyoutState
            // Posts the state whenever it differs from the live value, so an earlier flyout state
            // on the live data is replaced; lastFlyoutState is always updated.
            if (model.flyoutStateLive.value != flyoutState) {
                model.flyoutStateLive.postValueOnUi(flyoutState)
            }
        }
    }

    /**
     * Shows the given section in the map and opens a flyout containing directions for said section.
     *
     * @param connection the connection that contains the given section
     * @param focusedSection section that should be focused
     */
    @Serializable
    class ShowDirectionsFlyout private constructor(val connection: Connection,
                                                   val focusedSection: GisConSection,
                                                   val removeOnClose: Boolean,
                                                   val useFollowMode: Boolean,
                                                   val recenterOnOpen: Boolean) : MapBehaviour() {

        /**
         * Public callers cannot set removeOnClose or useFollowMode; both are always false through
         * this constructor.
         */
        constructor(connection: Connection,
                    focusedSection: GisConSection,
                    recenterOnOpen: Boolean) : this(connection, focusedSection, false, false, recenterOnOpen)

        override suspend fun execute(model: MapViewModel) {
            model.showConnection(connection, focusedSection, removeOnClose, useFollowMode, recenterOnOpen)
        }
    }

    /**
     * Show a single event and zoom onto it.
     */
    @Serializable
    class ShowEvent(val event: EventItem2) : MapBehaviour() {
        override suspend fun execute(model: MapViewModel) {
            // The event on the map: its place, which the view model draws as an event's marker
            // (EventMapItem, the other version's wrapper, is in no file).
            val eventAsMapItem = LocationEventList(listOf(event.location))
            val data = model.addToMapAsync(eventAsMapItem).await()
            if (data != null) {
                model.zoom(data, false)
                // Selection happens only if adding the event produced map data; otherwise neither
                // zoom nor select runs.
                model.select(event.location, retainViewport = true, openFlyout = true)
            }
        }
    }

    /**
     * Delegates the zoom entirely to the given builder.
     */
    @Serializable
    class Zoom(val zoomBuilder: ZoomPositionBuilder) : MapBehaviour() {
        override suspend fun execute(model: MapViewModel) {
            model.zoomTo(zoomBuilder)
        }
    }

    @Serializable
    class ZoomOnSection private constructor(val section: ConSection,
                                            val animated: Boolean,
                                            val padding: Int? = null) : MapBehaviour() {

        /**
         * This constructor always gives a non-animated zoom with a null padding.
         */
        constructor(section: GisConSection) : this(section, false)

        override suspend fun execute(model: MapViewModel) {
            model.zoom(section, animated, padding)
        }
    }

}
