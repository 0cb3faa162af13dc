package talnolor

import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.main.navigation
import de.talnolor.main.TalnolorApp
import de.talnolor.main.startApp
import de.talnolor.main.tapDrawer
import de.talnolor.main.texts
import de.talnolor.maps.component.PlainMapComponent
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.maps.events.JourneyGeoEvent
import de.talnolor.maps.events.MapClickEvent
import de.talnolor.stubs.HciServer
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.time.LocalDateTime

/** The Live map entry of the menu: the map screen on the live map configuration, with the plain map component and the vehicles in its view. */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class LiveMapScreenTest {
    private val server = HciServer().start().at(LocalDateTime.of(2026, 3, 16, 8, 3))

    @After
    fun stop() = server.stop()

    /** Opens the Live map entry of the menu and returns its screen once the map's own fragment is added. */
    private fun openLiveMap(activity: TalnolorApp): MapScreenFragment {
        tapDrawer(activity, "Live map")
        idleUntil { (navigation(activity).currentFragment() as? MapScreenFragment)?.let { runCatching { it.mapComponent.mapFragment.isAdded }.getOrNull() } == true }
        return navigation(activity).currentFragment() as MapScreenFragment
    }

    /** Moves the map onto the town, as its renderer reports a camera move, until the vehicles in view are loaded. */
    private fun moveOntoTown(screen: MapScreenFragment, map: PlainMapComponent) {
        val view = ZoomPositionBuilder().setBoundsValue(GeoPoint(55.67, 12.58)).setZoomValue(13f)
        map.zoom(view)
        screen.componentViewModel.onCameraChange(view)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the live map waits until the map rests
        // the vehicles of the load after the move, not those of the map's first view
        idleUntil { map.markers.values.count { it.journeyParams != null } == 8 }
    }

    @Test
    fun liveMapEntryShowsTheVehiclesInViewATappedOneOpensItsFlyoutAndALongPressThePointsFlyout() {
        val activity = startApp(server).get()
        val screen = openLiveMap(activity)
        assertEquals("livemap", screen.configKey)
        val map = screen.mapComponent as PlainMapComponent
        // the map's own fragment sits in the screen's map container, with the live layer and the own position on
        assertSame(map.mapFragment, screen.childFragmentManager.findFragmentById(R.id.frag_map_container))
        assertEquals(true, screen.mapViewModel.liveMapEnabled.value)
        assertTrue(map.shownMyLocation)
        // the map is moved onto the town: the vehicles in view are loaded
        moveOntoTown(screen, map)
        // at 8:03 the regional train that left Central Station at 8:00 for the Airport is halfway to University
        val vehicles = map.markers.values.mapNotNull { it.journeyParams?.journey?.let { j -> j.journey.destination to it.position } }
        assertEquals(8, vehicles.size)
        assertTrue("Airport" to GeoPoint(55_666_200, 12_577_750) in vehicles)
        // a tapped vehicle opens its journey's flyout
        val train = map.markers.values.mapNotNull { it.journeyParams?.journey }.first { it.journey.destination == "Airport" }
        screen.componentViewModel.onJourneyClicked(JourneyGeoEvent(train))
        idleUntil { screen.mapViewModel.visibleFlyout.value != null }
        assertSame(train, (screen.mapViewModel.visibleFlyout.value!!.content as FlyoutContent.Journey).params.journey)
        assertTrue(texts(screen.requireView()).containsAll(listOf("Airport", "Details")))

        val point = GeoPoint(55.6725, 12.5647)
        screen.componentViewModel.onMapLongClicked(MapClickEvent(point, true))
        idleUntil { screen.mapViewModel.visibleFlyout.value?.content is FlyoutContent.DetailedLocation }
        val content = screen.mapViewModel.visibleFlyout.value!!.content as FlyoutContent.DetailedLocation
        assertEquals(point, content.location.geoPoint)
    }

    @Test
    fun closingAVehiclesFlyoutLeavesTheMapUnfocused() {
        val activity = startApp(server).get()
        val screen = openLiveMap(activity)
        val map = screen.mapComponent as PlainMapComponent
        moveOntoTown(screen, map)
        val train = map.markers.values.mapNotNull { it.journeyParams?.journey }.first { it.journey.destination == "Airport" }
        screen.componentViewModel.onJourneyClicked(JourneyGeoEvent(train))
        idleUntil { screen.mapViewModel.visibleFlyout.value != null }
        // back closes the flyout: the map neither follows nor focuses the vehicle
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MapLayerState.NORMAL, screen.mapViewModel.layerStateFlow.value)
        assertFalse(screen.flyoutState.isActive())
    }
}
