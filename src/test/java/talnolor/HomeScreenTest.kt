/*
 * Starts the whole app with the Home action against an HciServer and checks the home fragment's
 * modules, its one-field search, its customer link and its active connection module. Each test
 * starts its own server and stops it in finally, so a failing assertion does not leave the server
 * running. The active connection tests set HCI_URL to the server before searching. They store a
 * trip in the active connection repository before the app starts, so Home has a trip to show as
 * soon as it opens.
 */
package talnolor

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.data.history.ConnectionHistoryItem
import de.talnolor.data.history.ConnectionHistoryRepository
import de.talnolor.data.history.History
import de.talnolor.home.view.HomeModuleActiveConnectionView
import de.talnolor.home.view.HomeModuleOneFieldSearchView
import de.talnolor.home.view.HomeModuleView
import de.talnolor.main.navigation
import de.talnolor.main.fromOutside
import de.talnolor.main.startApp
import de.talnolor.main.texts
import de.talnolor.stubs.HciServer
import de.talnolor.utils.DateTimeUtils
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.time.Duration.Companion.hours

/** The Home action's screen in the running app: the shown modules in their configured order, the one-field search's trip and the customer link's support page. */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class HomeScreenTest {

    @After
    fun restore() {
        // The active connection repository keeps its contents between tests, so it is emptied
        // after each one and a stored trip cannot appear in the next test's module.
        History.getActiveConnectionRepository().deleteAll()
    }

    @Test
    fun theShownModulesStandInOrderAndOpenTheTripAndTheSupportPage() {
        val server = HciServer().start()
        try {
            val activity = startApp(server, fromOutside(Intent("de.talnolor.android.ACTION_SHOW_HOMESCREEN"))).get()
            val home = navigation(activity).currentFragment() as HomeFragment
            // The module views arrive asynchronously, so the test waits until all seven are in the
            // adapter before reading captions.
            idleUntil { home.moduleAdapter.views.size == 7 }
            val views = home.moduleAdapter.views.map { it as HomeModuleView }
            // (the shortcuts module has no caption)
            val captions = views.map { it.findViewById<TextView>(R.id.home_module_caption_text)?.text?.toString() }
            assertEquals(listOf("Current connection", "Search", "Take me there", "Departures nearby", "My tickets", null, "Customer service"), captions)

            // Index 1 is the one-field search module, matching "Search" in the caption list.
            val field = (views[1] as HomeModuleOneFieldSearchView).searchField.inputField
            field.setText("Central Station to airport")
            // The search IME action submits the typed text, and the resulting trip request names
            // Central Station as its start and Airport as its target.
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            // The test waits until navigation leaves Home, and only then reads the overview's
            // search parameters.
            idleUntil { navigation(activity).currentFragment() !is HomeFragment }
            val request = (navigation(activity).currentFragment() as ConnectionOverviewFragment).overviewViewModel.searchParams.value!!
            assertEquals("Central Station", request.start!!.name)
            assertEquals("Airport", request.targetLocation!!.name)

            // back to the planner and back Home: Home shows its modules again
            activity.onBackPressedDispatcher.onBackPressed()
            // The first back lands on ConnectionRequestFragment2, so the search goes through the
            // planner screen before the overview.
            idleUntil { navigation(activity).currentFragment() is ConnectionRequestFragment2 }
            activity.onBackPressedDispatcher.onBackPressed()
            // The identity check requires the same HomeFragment instance to return. isLaidOut
            // waits until its views are laid out, so texts() sees the rebuilt modules.
            idleUntil { navigation(activity).currentFragment() === home && home.view?.isLaidOut == true }
            // Only the non-null captions are compared, since the shortcuts module has none.
            assertTrue(texts(home.requireView()).containsAll(captions.filterNotNull()))

            (home.moduleAdapter.views[6] as View).findViewById<View>(R.id.home_module_customerlink_view).performClick()
            idleUntil { navigation(activity).currentFragment() is WebViewScreen }
            // The exact URL is expected, down to the empty id parameter.
            assertEquals("http://127.0.0.1:8086/support.html?id=", shadowOf((navigation(activity).currentFragment() as WebViewScreen).webView).lastLoadedUrl)
        } finally {
            server.stop()
        }
    }

    @Test
    fun theActiveConnectionShowsInItsModuleReloadedByTheServer() {
        val server = HciServer().start()
        try {
            // These tests build no HciServerRule, so they must point HCI_URL at the server
            // themselves before the search reaches it.
            MainConfig.store.values = MainConfig.store.values + ("HCI_URL" to server.url())
            val request = ConnectionRequest2(Location("Central Station", LocationType.STATION, extId = "8600001"), Location("Airport", LocationType.STATION, extId = "8600004"), LocalDateTime(2026, 3, 16, 8, 0))
            val trip = runBlocking { HciConnectionDataSource(RuntimeEnvironment.getApplication()).searchConnections(request) }.getOrThrow().connections.first()
            // stored an hour ago: only the reload stores it again with the current time
            val stored = DateTimeUtils.now() - 1.hours
            // The trip is stored under the request and the timestamp from an hour ago.
            History.getActiveConnectionRepository().put(ConnectionHistoryRepository.ConnectionData(request, trip, stored))

            val activity = startApp(server, fromOutside(Intent("de.talnolor.android.ACTION_SHOW_HOMESCREEN"))).get()
            val home = navigation(activity).currentFragment() as HomeFragment
            // The test waits until the module's connection row becomes visible, which means the
            // trip has been loaded into it.
            idleUntil { home.moduleAdapter.views.filterIsInstance<HomeModuleActiveConnectionView>().singleOrNull()?.connectionView?.visibility == View.VISIBLE }
            val module = home.moduleAdapter.views.filterIsInstance<HomeModuleActiveConnectionView>().single()
            // the header names the way back; the row the trip's first and last stop, its line and its travel time
            val shown = texts(module)
            assertEquals(listOf("Current connection", "From", "Airport", "To", "Central Station", "Central Station", "Airport", "RE 1"), shown.take(8))
            // shown[8] also serves as the failure message, so a wrong travel time shows its actual
            // text.
            assertTrue(shown[8], shown[8].startsWith("0:14"))
            // A requestTimestamp later than the stored one means the trip was written to the
            // repository again.
            assertTrue((History.getActiveConnectionRepository().getItem() as ConnectionHistoryItem).requestTimestamp!! > stored)
        } finally {
            server.stop()
        }
    }

    @Test
    fun theActiveConnectionWithAChangeNamesTheLastRidesStop() {
        val server = HciServer().start()
        try {
            MainConfig.store.values = MainConfig.store.values + ("HCI_URL" to server.url())
            // tram to Town Hall Square, then the bus to Harbour Front
            val request = ConnectionRequest2(Location("Central Station", LocationType.STATION, extId = "8600001"), Location("Harbour Front", LocationType.STATION, extId = "8600003"), LocalDateTime(2026, 3, 16, 8, 0))
            val trip = runBlocking { HciConnectionDataSource(RuntimeEnvironment.getApplication()).searchConnections(request) }.getOrThrow().connections.first()
            // Two sections make this a trip with a change, unlike the single section of the
            // airport trip.
            assertEquals(2, trip.sections.size)
            // Here the trip is stored with the current time.
            History.getActiveConnectionRepository().put(ConnectionHistoryRepository.ConnectionData(request, trip, DateTimeUtils.now()))

            val activity = startApp(server, fromOutside(Intent("de.talnolor.android.ACTION_SHOW_HOMESCREEN"))).get()
            val home = navigation(activity).currentFragment() as HomeFragment
            idleUntil { home.moduleAdapter.views.filterIsInstance<HomeModuleActiveConnectionView>().singleOrNull()?.connectionView?.visibility == View.VISIBLE }
            val row = home.moduleAdapter.views.filterIsInstance<HomeModuleActiveConnectionView>().single().connectionView!!
            // The last stop field names the stop where the last ride ends, not the first ride's
            // Town Hall Square.
            assertEquals("Harbour Front", row.findViewById<TextView>(R.id.text_connection_last_stop).text.toString())
        } finally {
            server.stop()
        }
    }
}
