/*
 * Relays map interactions from the map view to its observers, one stream per kind: map ready,
 * camera change, click, long click, location click, journey click, geometry click and marker drag.
 * Each stream pairs a private MutableLiveData, written only by its dispatch method here, with a
 * read-only LiveData view. Those values are wrapped in Event through setEvent, while the position
 * icon is stored as a plain value.
 */
package de.talnolor.maps.component

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import de.talnolor.data.MapGeometry
import de.talnolor.maps.data.PositionIcon
import de.talnolor.maps.events.CameraEvent
import de.talnolor.maps.events.GeoEvent
import de.talnolor.maps.events.JourneyGeoEvent
import de.talnolor.maps.events.LocationGeoEvent
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.setEvent

import androidx.lifecycle.ViewModel

class MapComponentViewModel : ViewModel() {

    /* Map is ready events */

    private val mapReadyTrigger = MutableLiveData<Event<Unit>>()
    /**
     * Exposing only the LiveData type keeps observers from publishing; the dispatch methods are
     * the one write path.
     */
    val onMapReady: LiveData<Event<Unit>> = mapReadyTrigger

    fun dispatchOnMapReady() = mapReadyTrigger.setEvent()

    /* Camera events */

    private val cameraChangeSource = MutableLiveData<Event<CameraEvent>>()
    val onCameraChange: LiveData<Event<CameraEvent>> = cameraChangeSource

    /**
     * The property and this method share a name; a call with an argument publishes, while the bare
     * name reads the LiveData.
     */
    fun onCameraChange(event: CameraEvent) = cameraChangeSource.setEvent(event)

    /* Map click events */

    private val mapClickSource = MutableLiveData<Event<GeoEvent>>()
    val onMapClicked: LiveData<Event<GeoEvent>> = mapClickSource

    fun onMapClicked(event: GeoEvent) = mapClickSource.setEvent(event)

    /* Map long click events */

    private val mapLongClickSource = MutableLiveData<Event<GeoEvent>>()
    val onMapLongClicked: LiveData<Event<GeoEvent>> = mapLongClickSource

    fun onMapLongClicked(event: GeoEvent) = mapLongClickSource.setEvent(event)

    /* Location of interest click events */

    private val locationClickSource = MutableLiveData<Event<LocationGeoEvent>>()
    val onLocationClicked: LiveData<Event<LocationGeoEvent>> = locationClickSource

    fun onLocationClicked(event: LocationGeoEvent) = locationClickSource.setEvent(event)

    /* Journey marker click events */

    private val journeyClickSource = MutableLiveData<Event<JourneyGeoEvent>>()
    val onJourneyClicked: LiveData<Event<JourneyGeoEvent>> = journeyClickSource

    fun onJourneyClicked(event: JourneyGeoEvent) = journeyClickSource.setEvent(event)

    /* MapGeometry click events */

    private val mapGeometryClickSource = MutableLiveData<Event<MapGeometry>>()
    val onMapGeometryClicked: LiveData<Event<MapGeometry>> = mapGeometryClickSource

    /**
     * Carries the clicked MapGeometry itself rather than a GeoEvent.
     */
    fun onMapGeometryClicked(mapGeometry: MapGeometry) = mapGeometryClickSource.setEvent(mapGeometry)

    /* Marker drag events */
    private val markerDragSource = MutableLiveData<Event<GeoEvent>>()
    val onMarkerDragged: LiveData<Event<GeoEvent>> = markerDragSource

    fun onMarkerDragged(event: GeoEvent) = markerDragSource.setEvent(event)

    /* Position icon */
    private val positionIconSource = MutableLiveData<PositionIcon>()
    /**
     * Unlike the streams above, this is not wrapped in Event, so it holds the current icon as
     * state.
     */
    val positionIcon: LiveData<PositionIcon> = positionIconSource

    fun setPositionIcon(icon: PositionIcon?) {
        // Assigning value is the LiveData setValue path, so it must run on the main thread; a null
        // icon is passed through to observers as-is.
        positionIconSource.value = icon
    }

}
