/*
 * Opens map screens the way an outside intent does, via startApp with fromOutside, and waits until
 * the map component's fragment is added. The mobility map tests do four things. They move the
 * camera so the view model loads stops, tap one to get its flyout, add a station with floor data
 * to have its floors offered, and preload the feature list in storage. The traffic map test checks
 * only that its traffic layer is shown. Camera moves go to both the map and componentViewModel, so
 * the view model reacts without real map callbacks.
 */
package talnolor

import android.content.Intent
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.main.navigation
import de.talnolor.main.fromOutside
import de.talnolor.main.startApp
import de.talnolor.maps.LocationParams
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.component.PlainMapComponent
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.maps.events.LocationGeoEvent
import de.talnolor.maps.flyout.Flyout
import de.talnolor.stubs.HciServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.time.LocalDateTime

/** The mobility map (as the app opens it by its intent): the stops of its location layer in view placed from the server, a tapped one's flyout, and its stored feature switches; the traffic map with its traffic layer. */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class MobilityMapScreenTest {
    private val server = HciServer().start().at(LocalDateTime.of(2026, 3, 16, 8, 3))

    @After
    fun stop() = server.stop()

    /**
     * The intent action decides which map configuration opens, as the configKey checks show.
     */
    private fun openMap(action: String): MapScreenFragment {
        val activity = startApp(server, fromOutside(Intent(action))).get()
        idleUntil { (navigation(activity).currentFragment() as? MapScreenFragment)?.let { runCatching { it.mapComponent.mapFragment.isAdded }.getOrNull() } == true }
        return navigation(activity).currentFragment() as MapScreenFragment
    }

    @Test
    fun mobilityMapPlacesTheStopsInViewAndATappedOneOpensItsFlyout() {
        val screen = openMap("de.talnolor.android.ACTION_SHOW_MOBILITYMAP")
        assertEquals("mobilitymap", screen.configKey)
        val map = screen.mapComponent as PlainMapComponent
        // The mobility map starts without the traffic layer.
        assertFalse(map.shownTraffic)

        // the map moved onto the town centre: the stops of its layer in view come from the server's location search
        val view = ZoomPositionBuilder().setBoundsValue(GeoPoint(55.665, 12.555), GeoPoint(55.685, 12.58)).setZoomValue(14f)
        map.zoom(view)
        screen.componentViewModel.onCameraChange(view)
        idleUntil { map.markers.values.any { it.title == "Town Hall Square" } }
        // The tapped stop is taken from addedLocations, so it is the location the view model
        // itself placed.
        val stop = screen.mapViewModel.addedLocations.value!!.first { it.name == "Central Station" }

        // A NORMAL location event is the tap that opens the detailed flyout.
        screen.componentViewModel.onLocationClicked(LocationGeoEvent(stop, LocationParams(stop, type = LocationParamsType.NORMAL)))
        idleUntil { screen.mapViewModel.visibleFlyout.value?.content is FlyoutContent.DetailedLocation }
        // Both the flyout content in the view model and the flyout view's provider must carry the
        // tapped stop.
        assertEquals(stop, (screen.mapViewModel.visibleFlyout.value!!.content as FlyoutContent.DetailedLocation).location)
        val flyout = screen.requireView().findViewById<Flyout>(R.id.view_map_flyout2)
        idleUntil { flyout.provider is MobilityMapFlyout }
        assertEquals(stop, (flyout.provider as MobilityMapFlyout).location)
    }

    @Test
    fun mobilityMapOffersTheFloorsOfAStationInViewWhenTheCameraMoves() {
        val screen = openMap("de.talnolor.android.ACTION_SHOW_MOBILITYMAP")
        // Two floors, each naming the station group and the levels subgraph that FloorInfo below
        // nests them in.
        val floors = listOf(1, 2).map { DataView("level$it", it, "Level $it", null, -1, 0, 1, "station", "levels") }
        val station = Location("Central Station", LocationType.STATION, GeoPoint(55.675, 12.565),
            floorInfo = FloorInfo(listOf(DataGroup("station", 0, null, listOf(DataSubGraph("levels", 1, null, floors))))))
        // The station is put on the map first; its floors are offered only after the camera moves
        // over it.
        screen.mapViewModel.addToMapAsync(station)
        idleUntil { screen.mapViewModel.mapDataObjects.value.isNotEmpty() }

        val view = ZoomPositionBuilder().setBoundsValue(GeoPoint(55.665, 12.555), GeoPoint(55.685, 12.58)).setZoomValue(14f)
        screen.mapComponent.zoom(view)
        screen.componentViewModel.onCameraChange(view)
        // The offered floors must equal the station's list, in the same order.
        idleUntil { screen.mapViewModel.floor.floors.value == floors }
        assertEquals(floors, screen.mapViewModel.floor.floors.value)
    }

    @Test
    fun mobilityMapStartsWithItsStoredFeatureSwitchesAndKeepsThem() {
        // Stored before the screen opens, with the stops feature switched off.
        StorageUtils.getStorage("mobilitymap_mobilitymapsettings").put("featurelist", "stops#false")
        val screen = openMap("de.talnolor.android.ACTION_SHOW_MOBILITYMAP")
        idleUntil { screen.mapViewModel.mobilityMapState.value != null }
        // The single calls also check there is exactly one feature group holding one feature.
        assertFalse(screen.mapViewModel.mobilityMapState.value!!.featureGroups.single().features.single().enabled)
        // Reading the stored switches at start leaves the stored value as it was.
        assertEquals("stops#false", StorageUtils.getStorage("mobilitymap_mobilitymapsettings").get("featurelist"))
    }

    @Test
    fun trafficMapShowsTheTrafficLayerOfItsQuickSelection() {
        val screen = openMap("trafficnews")
        assertEquals("trafficnews", screen.configKey)
        // shownTraffic turns true only after the screen has opened, hence the wait.
        idleUntil { (screen.mapComponent as PlainMapComponent).shownTraffic }
        assertTrue((screen.mapComponent as PlainMapComponent).shownTraffic)
    }
}
