package talnolor

import android.content.ComponentName
import android.content.Intent
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.data.history.ConnectionHistoryRepository
import de.talnolor.data.history.History
import de.talnolor.main.navigation
import de.talnolor.main.startApp
import de.talnolor.maps.LocationParamsType
import de.talnolor.navigation.NavigationService
import de.talnolor.stubs.HciServer
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Live navigation as its notification opens it: the navigation details screen binds the navigation
 * service, which navigates the active connection, and shows the connection's cards in its pager.
 */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class LiveNavigationTest {
    private val server = HciServer().start()

    @After
    fun stop() {
        server.stop()
        // the active connection outlasts the test in this runner's sandbox
        History.getActiveConnectionRepository().deleteAll()
    }

    @Test
    fun theNavigationScreenBindsTheServiceAndShowsTheActiveConnectionsCards() {
        val app = RuntimeEnvironment.getApplication()
        startApp(server)
        val request = ConnectionRequest2(
            Location("Central Station", LocationType.STATION, extId = "8600001"),
            Location("Airport", LocationType.STATION, extId = "8600004"),
            time = LocalDateTime(2026, 3, 16, 8, 0)
        )
        val connection = runBlocking { HciConnectionDataSource(app).searchConnections(request) }.getOrThrow().connections.first()
        History.getActiveConnectionRepository().put(ConnectionHistoryRepository.ConnectionData(request, connection, null))
        // the service runs in the app's process: a binding gets its own binder
        val service = Robolectric.buildService(NavigationService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, NavigationService::class.java), service.onBind(null))

        val activity = startApp(server, Intent("de.talnolor.android.action.SHOW_NAVIGATION")).get()
        idleUntil { (navigation(activity).currentFragment() as? NavigationDetailsFragment)?.getCard()?.adapter?.cards?.isNotEmpty() == true }
        val screen = navigation(activity).currentFragment() as NavigationDetailsFragment
        // the screen holds the service's session, which navigates the active connection
        assertSame(service.navigator, screen.progressData)
        assertEquals(connection.reconstructionKey, service.navigator.connection!!.reconstructionKey)
        // the trip's card, then its one ride's card, in the pager
        assertEquals(listOf(ConnectionSummaryCard::class, DetailedSectionCard::class), screen.getCard().adapter!!.cards.map { it::class })
        assertEquals(2, screen.getCard().viewPager!!.adapter!!.itemCount)
        // the first page moves the map to the trip's destination: a map without an outer box lets it go anywhere
        val destination = connection.arrivalLocation.location.geoPoint
        idleUntil { screen.mapViewModel.zoomEvents.value?.peek()?.bounds?.toList() == listOf(destination) }
        assertEquals(listOf(destination), screen.mapViewModel.zoomEvents.value?.peek()?.bounds?.toList())
        // the map shows the trip's route, with its destination's marker from the app's map style
        idleUntil { screen.mapViewModel.mapDataObjects.value.isNotEmpty() }
        assertEquals("Airport", screen.mapViewModel.mapDataObjects.value.single().data.locations.single { it.type == LocationParamsType.DESTINATION }.location.name)
    }
}
