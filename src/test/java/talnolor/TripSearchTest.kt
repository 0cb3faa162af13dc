/*
 * Drives the whole app against a stub HCI server: search() starts it, sets a request in
 * SearchRequestFactory, presses the planner's search button and waits for result rows, and
 * details() goes on to open the first row. Rows are the Compose texts containing an en dash, so
 * assertions compare formatted times, durations and change counts. From there the tests walk into
 * the filter, options, saved trips and live navigation screens, waiting with idleUntil on the
 * condition each step needs. Cleanup after each test stops the server and any navigation service
 * and empties the saved and active trips.
 */
package talnolor

import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.data.PushAbo
import de.talnolor.data.history.History
import de.talnolor.data.history.viewmodels.HistoryItemHistoryViewModel
import de.talnolor.main.TalnolorApp
import de.talnolor.main.navigation
import de.talnolor.main.startApp
import de.talnolor.main.tapMore
import de.talnolor.main.texts
import de.talnolor.navigation.NavigationService
import de.talnolor.stubs.HciServer
import kotlinx.datetime.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.minus
import java.time.LocalDate

/** The trip search from the app's trip planner to the result screen, its filter chips and a trip's details. */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class TripSearchTest {
    /**
     * A new server per test, since JUnit makes a new instance of the class for each test method;
     * stop() shuts it down.
     */
    private val server = HciServer().start()

    /** The navigate test's navigation service, whose session and runner thread would outlive the test. */
    private var navigationService: ServiceController<NavigationService>? = null

    @After
    fun stop() {
        // Null in every test but the navigate one; the navigator is stopped before the controller
        // destroys the service.
        navigationService?.let { it.get().navigator.stop(false); it.destroy() }
        server.stop()
        // the saved and navigated trips outlast the test in this runner's sandbox
        History.getConnectionHistory().items.toList().forEach { History.delete(it.data, true) }
        // The active trips are held in their own repository, apart from the history list cleared
        // above, so both are emptied.
        History.getActiveConnectionRepository().deleteAll()
    }

    /**
     * A station made of just a name and extId, enough for the request and the assertions on it.
     */
    private fun stop(name: String, extId: String) = Location(name, LocationType.STATION, extId = extId)

    /** Starts the app, searches from Central Station to [target] on the planner and waits for the result screen's rows. */
    private fun search(target: Location, time: LocalDateTime = LocalDateTime(2026, 3, 16, 8, 0), vias: List<Location> = emptyList()): Pair<TalnolorApp, ConnectionOverviewFragment> {
        val activity = startApp(server).get()
        val planner = navigation(activity).currentFragment() as ConnectionRequestFragment2
        // The request is placed in SearchRequestFactory before the button press instead of being
        // typed into the planner's fields.
        SearchRequestFactory.update(ConnectionRequest2(stop("Central Station", "8600001"), target, time = time, vias = vias))
        planner.requireView().findViewById<View>(R.id.button_search_default).performClick()
        // The as? cast keeps the condition false while the planner is still on top, and the row
        // check waits for the loaded results, not only the screen.
        idleUntil { (navigation(activity).currentFragment() as? ConnectionOverviewFragment)?.let { rows(it).isNotEmpty() } == true }
        return activity to navigation(activity).currentFragment() as ConnectionOverviewFragment
    }

    /**
     * Matches rows such as "8:00 AM – 8:14 AM 14 min · Changes 0" by the en dash between departure
     * and arrival.
     */
    private fun rows(screen: TalnolorFragment) = composeTexts(screen.requireView()).filter { " – " in it }

    @Test
    fun thePlannersSearchShowsTheTripsAndLoadsLaterAndEarlierOnes() {
        val (_, results) = search(stop("Airport", "8600004"))
        assertEquals(listOf("8:00 AM – 8:14 AM 14 min · Changes 0", "8:20 AM – 8:34 AM 14 min · Changes 0", "8:40 AM – 8:54 AM 14 min · Changes 0"), rows(results))
        clickCompose(results.requireView(), "Later")
        // Later appends three trips up to 9:40, giving six rows; Earlier then prepends three from
        // 7:00, giving nine.
        idleUntil { rows(results).size > 3 }
        assertEquals("9:40 AM – 9:54 AM 14 min · Changes 0", rows(results).last())
        clickCompose(results.requireView(), "Earlier")
        idleUntil { rows(results).size > 6 }
        assertEquals(9, rows(results).size)
        assertEquals("7:00 AM – 7:14 AM 14 min · Changes 0", rows(results).first())
    }

    /**
     * The chip's Selected semantics property shows whether a product filter is active; getOrNull
     * gives null if the node sets none.
     */
    private fun chipActive(results: ConnectionOverviewFragment) =
        composeNodes(results.requireView()).first { it.text() == "Means of transport" }.config.getOrNull(SemanticsProperties.Selected)

    @Test
    fun theProductChipNarrowsTheSearch() {
        val (activity, results) = search(stop("University", "8600005"))
        val all = rows(results)
        assertEquals(false, chipActive(results))
        clickCompose(results.requireView(), "Means of transport")
        idleUntil { navigation(activity).currentFragment() is FilterFragment }
        val filter = navigation(activity).currentFragment()!!
        // The product list loads after the filter screen opens, so Tram is waited for before it is
        // tapped.
        idleUntil { composeTexts(filter.requireView()).contains("Tram") }
        clickCompose(filter.requireView(), "Tram")
        activity.onBackPressedDispatcher.onBackPressed()
        // Back returns to the same results screen, which searches again; waiting for rows that
        // differ from the unfiltered ones keeps the assertion off the old result.
        idleUntil { navigation(activity).currentFragment() === results && rows(results).let { it.isNotEmpty() && it != all } }
        // the tram trips only: the trips by bus and regional train are gone
        assertEquals(listOf("8:00 AM – 8:18 AM 18 min · Changes 1", "8:10 AM – 8:18 AM 8 min · Changes 0", "8:15 AM – 8:33 AM 18 min · Changes 1"), rows(results))
        assertEquals(true, chipActive(results))
    }

    @Test
    fun aClassLeftOutOnTheOptionsScreenIsLeftOutOfTheSearch() {
        val (activity, results) = search(stop("University", "8600005"))
        val all = rows(results)
        // Back from the results to the planner, whose options button opens the search options
        // screen.
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { navigation(activity).currentFragment() is ConnectionRequestFragment2 }
        val planner = navigation(activity).currentFragment() as ConnectionRequestFragment2
        planner.requireView().findViewById<View>(R.id.button_options).performClick()
        idleUntil { navigation(activity).currentFragment() is ConnectionOptionsScreen }
        // the server's product classes (TRIP_SEARCH_OPTIONS), each ticked: the tram's is ticked off
        val products = navigation(activity).currentFragment()!!.requireView().findViewById<ViewGroup>(R.id.list_products)
        // Looked up on each call, since the product rows may not exist yet when the screen first
        // appears.
        fun tram() = (0 until products.childCount).map { products.getChildAt(it) }.firstOrNull { "Tram" in texts(it) }
        idleUntil { tram() != null }
        tram()!!.performClick()
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { navigation(activity).currentFragment() === planner }
        planner.requireView().findViewById<View>(R.id.button_search_default).performClick()
        // The new search must show rows that differ from the first search's before the assertion
        // below, which looks up the current overview again instead of reusing results.
        idleUntil { (navigation(activity).currentFragment() as? ConnectionOverviewFragment)?.let { rows(it).let { r -> r.isNotEmpty() && r != all } } == true }
        // the direct regional trains only: the trips by tram are gone
        assertEquals(listOf("8:00 AM – 8:06 AM 6 min · Changes 0", "8:20 AM – 8:26 AM 6 min · Changes 0", "8:40 AM – 8:46 AM 6 min · Changes 0"), rows(navigation(activity).currentFragment() as ConnectionOverviewFragment))
    }

    /** Searches to the airport (at [time], through [vias]) and opens the first trip's details. */
    private fun details(time: LocalDateTime = LocalDateTime(2026, 3, 16, 8, 0), vias: List<Location> = emptyList()): Pair<TalnolorApp, ConnectionDetailsScreen2> {
        val (activity, results) = search(stop("Airport", "8600004"), time, vias)
        // The first row is clicked by its own text.
        clickCompose(results.requireView(), rows(results).first())
        // The details count as loaded once the screen shows any Compose text.
        idleUntil { (navigation(activity).currentFragment() as? ConnectionDetailsScreen2)?.let { composeTexts(it.requireView()).isNotEmpty() } == true }
        return activity to navigation(activity).currentFragment() as ConnectionDetailsScreen2
    }

    @Test
    fun aRowOpensTheTripsDetails() {
        val (_, details) = details()
        // The first three texts are the line name and its departure and arrival with 24-hour
        // times.
        assertEquals(listOf("RE 1", "08:00 Central Station", "08:14 Airport"), composeTexts(details.requireView()).take(3))
    }

    @Test
    fun aSearchThroughAViaGoesThroughIt() {
        val (_, details) = details(vias = listOf(stop("Old Market", "8600007")))
        // the tram to the via first (the direct trip is the regional train)
        assertEquals(listOf("Tram 3", "08:00 Central Station", "08:08 Old Market"), composeTexts(details.requireView()).take(3))
    }

    @Test
    fun anEmptyStartAsksForOneAndSearchesNothing() {
        val activity = startApp(server).get()
        val planner = navigation(activity).currentFragment() as ConnectionRequestFragment2
        // A null start: the planner shows a toast and keeps itself on top instead of opening
        // results.
        SearchRequestFactory.update(ConnectionRequest2(null, stop("Airport", "8600004"), time = LocalDateTime(2026, 3, 16, 8, 0)))
        planner.requireView().findViewById<View>(R.id.button_search_default).performClick()
        idleUntil { ShadowToast.showedToast("Please enter a start.") }
        assertTrue(ShadowToast.showedToast("Please enter a start."))
        // Identity (===) checks that the very planner instance is still current, not merely some
        // planner.
        assertTrue(navigation(activity).currentFragment() === planner)
    }

    @Test
    fun aTripSavedFromItsDetailsIsAmongTheUpcomingSavedTrips() {
        // Tomorrow at 8:00 keeps the trip in the future so it can be saved.
        val tomorrow = LocalDate.now().plusDays(1)
        val (activity, details) = details(LocalDateTime(tomorrow.year, tomorrow.monthValue, tomorrow.dayOfMonth, 8, 0))
        val trip = details.detailsViewModel.connection.value!!
        // the same trip two days earlier, long past its arrival, is not stored
        assertEquals(false, toggleSaved(details, trip.copy(departureDate = trip.departureDate.minus(2, DateTimeUnit.DAY))))
        assertTrue(ShadowToast.showedToast("This trip is over and was not saved"))
        clickCompose(details.requireView(), "Save trip")
        // The button text switching to Remove from saved trips marks the finished save that
        // History.isStored then confirms.
        idleUntil { composeTexts(details.requireView()).contains("Remove from saved trips") }
        assertTrue(History.isStored(trip))

        // the More screen's saved trips: the upcoming tab lists the trip
        tapMore(activity, "Saved trips")
        idleUntil { navigation(activity).currentFragment() is StoredConnectionsFragment }
        val saved = navigation(activity).currentFragment() as StoredConnectionsFragment
        // Takes the first HistoryListFragment child of the saved trips screen and maps its history
        // rows to connection checksums; null until the tab and its items exist.
        fun upcoming() = saved.childFragmentManager.fragments.filterIsInstance<HistoryListFragment>().firstOrNull()
            ?.listViewModel?.items?.value?.filterIsInstance<HistoryItemHistoryViewModel<*>>()?.map { (it.historyItem.data as Connection).checksum }
        idleUntil { upcoming()?.isNotEmpty() == true }
        // Exactly one entry: this test's trip, compared by checksum rather than instance.
        assertEquals(listOf(trip.checksum), upcoming())
        // a tap on its row opens the trip's details
        val list = saved.childFragmentManager.fragments.filterIsInstance<HistoryListFragment>().first().requireView().findViewById<RecyclerView>(R.id.history_recycler_view)
        // The recycler has child views only once its adapter has bound rows.
        idleUntil { list.childCount > 0 }
        list.getChildAt(0).performClick()
        idleUntil { (navigation(activity).currentFragment() as? ConnectionDetailsScreen2)?.detailsViewModel?.connection?.value != null }
        assertEquals(trip.checksum, (navigation(activity).currentFragment() as ConnectionDetailsScreen2).detailsViewModel.connection.value!!.checksum)
    }

    @Test
    fun theEmptyUpcomingSavedTripsOpenTheTripPlanner() {
        val activity = startApp(server).get()
        tapMore(activity, "Saved trips")
        idleUntil { navigation(activity).currentFragment() is StoredConnectionsFragment }
        val saved = navigation(activity).currentFragment() as StoredConnectionsFragment
        // the upcoming tab's hint row, with its button while no trip is saved
        fun add() = saved.childFragmentManager.fragments.filterIsInstance<HistoryListFragment>().firstOrNull()?.view
            ?.findViewById<RecyclerView>(R.id.history_recycler_view)?.let { it.measure(0, 0); it.layout(0, 0, 1000, 2000); it.findViewById<View>(R.id.button_history_empty_list_add) }
        idleUntil { add()?.visibility == View.VISIBLE }
        add()!!.performClick()
        idleUntil { navigation(activity).currentFragment() is ConnectionRequestFragment2 }
        assertTrue(navigation(activity).currentFragment() is ConnectionRequestFragment2)
    }

    @Test
    fun theDetailsNavigateActionOpensTheLiveNavigationOnTheTrip() {
        // the service runs in the app's process: the main activity's binding and the navigation screen's get its binder
        val app = RuntimeEnvironment.getApplication()
        navigationService = Robolectric.buildService(NavigationService::class.java).create()
        val service = navigationService!!.get()
        // Registering the created service's binder under its component name makes bindService from
        // the app connect to this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, NavigationService::class.java), service.onBind(null))
        val tomorrow = LocalDate.now().plusDays(1)
        val (activity, details) = details(LocalDateTime(tomorrow.year, tomorrow.monthValue, tomorrow.dayOfMonth, 8, 0))
        val trip = details.detailsViewModel.connection.value!!
        clickCompose(details.requireView(), "Navigate")
        // Waits until the navigation screen's card holds a trip, which the session fills in after
        // the Navigate tap.
        idleUntil { (navigation(activity).currentFragment() as? NavigationDetailsFragment)?.getCard()?.trip != null }
        // the service's session navigates the trip, which the navigation screen shows
        val navigationScreen = navigation(activity).currentFragment() as NavigationDetailsFragment
        // Compared by reconstructionKey rather than by instance, as the update below swaps in a
        // new connection object with the same key.
        assertEquals(trip.reconstructionKey, service.navigator.connection!!.reconstructionKey)
        assertEquals(trip.reconstructionKey, navigationScreen.getCard().trip!!.reconstructionKey)

        // the session's real-time update (its alarm's broadcast) loads the trip again by its reconstruction key
        val navigated = service.navigator.connection
        // The broadcast carries the update action and navigate_update_push under
        // PushAbo.INTENT_EXTRA_SID.
        app.sendBroadcast(Intent("de.talnolor.notification.NotificationAction.UPDATE_DATA").putExtra(PushAbo.INTENT_EXTRA_SID, "navigate_update_push"))
        // A reload replaces the navigator's connection object, so a changed reference shows the
        // update ran.
        idleUntil { service.navigator.connection !== navigated }
        assertNotSame(navigated, service.navigator.connection)
        assertEquals(trip.reconstructionKey, service.navigator.connection!!.reconstructionKey)
    }
}
