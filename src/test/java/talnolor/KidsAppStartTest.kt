/*
 * Drives the kids app under Robolectric from its first start: through the onboarding, and then
 * through the overview list of trips, with a fresh HciServer for each test. Tests switch behaviour
 * by writing keys into MainConfig.store.values, so each instance snapshots that map and stop
 * restores it after shutting down the server. The overview helper starts the app, runs a search
 * through KidsRequestStore, waits for its result and pushes the overview screen that the two
 * paging tests inspect. One test puts a local HTTP server in front of the HciServer that rewrites
 * its answers, and points HCI_URL at it.
 */
package talnolor

import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.MainConfig
import de.talnolor.app.TalnolorApplication
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocationCandidateImpl
import de.talnolor.main.navigation
import de.talnolor.main.startApp
import de.talnolor.stubs.HciServer
import de.talnolor.ui.view.CircularLayout
import de.talnolor.ui.view.DialTakeMeThereItemView
import de.talnolor.utils.putLocation
import java.net.InetSocketAddress
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The kids app from the start: with KIDSAPP_ENABLE_ONBOARDING the start shows the onboarding (avatar, home, one
 * favourite), whose last page opens the kids planner (KidsConnection) with the picked places on its dial.
 */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class KidsAppStartTest {
    private val server = HciServer().start()
    /**
     * Tests replace the map with a new one built with +, so putting this reference back in stop
     * undoes keys such as KIDSAPP_ENABLE_ONBOARDING or HCI_URL.
     */
    private val config = MainConfig.store.values

    @After
    fun stop() {
        server.stop()
        MainConfig.store.values = config
    }

    @Test
    fun theOnboardingOpensTheKidsPlannerWithThePickedPlaces() {
        MainConfig.store.values = config + ("KIDSAPP_ENABLE_ONBOARDING" to "true")
        // the device is at Central Station, and University is a place of the dial from an earlier use
        deviceAt(55.6726, 12.5648)
        // The quick access timestamp puts University on the dial next to the two places picked
        // later, and the end of the test taps it.
        History.getLocationHistory().markAsFavorite(SmartLocationCandidateImpl(location = Location("University", LocationType.STATION, extId = "8600005"), quickAccessTimestamp = 1L).toSmartLocation(), true)
        val activity = startApp(server).get()
        val onboarding = navigation(activity).currentFragment() as KidsOnboardingFragment
        // The next button is found by position, as the onboarding root's second child, so
        // reordering that layout breaks this lookup.
        val next = (onboarding.requireView() as ViewGroup).getChildAt(1) as Button
        // the avatar page keeps the default avatar
        next.performClick()
        // Each pick acts as the location search: it posts a result under the page's key with the
        // place and the id -1. It then waits until the page shows the name before clicking next,
        // because a click made before a place is set leaves the page in place, as the check below
        // shows.
        fun pick(page: Int, name: String) {
            // the location search answers the page's request with the picked place
            onboarding.parentFragmentManager.setFragmentResult("OnboardingFavorite.$page.location", Bundle().apply {
                putLocation("LocationSearch.ResultLocation", Location(name, LocationType.ADDRESS))
                putInt("LocationSearch.ResultId", -1)
            })
            idleUntil { onboarding.requireView().findViewById<android.widget.TextView>(R.id.button_takemethere_location)?.text.toString() == name }
            next.performClick()
        }
        // without a place the home page does not let the onboarding go on
        next.performClick()
        // Identity check: the click without a place leaves the very same onboarding fragment on
        // top.
        assertTrue(navigation(activity).currentFragment() === onboarding)
        pick(0, "Harbour Road 3")
        pick(1, "School Lane 1")

        idleUntil { navigation(activity).currentFragment() is DialRequestScreen }
        val dial = navigation(activity).currentFragment()!!.requireView().findViewById<CircularLayout>(R.id.kidsapp_selection_circle)
        // This is a lambda, so each call reads the dial's current children; the places appear only
        // once the dial is filled, and the wait below polls for that.
        val places = { (0 until dial.childCount).mapNotNull { (dial.getChildAt(it) as? DialTakeMeThereItemView)?.item?.location?.name } }
        val picked = listOf("Harbour Road 3", "School Lane 1")
        idleUntil { places().containsAll(picked) }
        assertTrue(places().toString(), places().containsAll(picked))
        // the home page's place is kept as the home favourite
        val home = History.getQuickAccessLocationHistory().items.map { it.data }.single { it.location?.name == "Harbour Road 3" }
        // The alias is read from resources, so the check follows whatever the home page's hint
        // string is.
        assertEquals(activity.getString(R.string.haf_kids_onboarding_home_page_location_hint), home.alias)

        // a tapped place is the target of the trips from the device's position, which the overview lists
        (0 until dial.childCount).mapNotNull { dial.getChildAt(it) as? DialTakeMeThereItemView }.first { it.item?.location?.name == "University" }.performClick()
        idleUntil { navigation(activity).currentFragment() is KidsAppOverviewScreen }
        val trips = navigation(activity).currentFragment()!!.requireView().findViewById<RecyclerView>(R.id.list_connection)
        idleUntil { (trips.adapter?.itemCount ?: 0) > 0 }
        // measure(0, 0) passes UNSPECIFIED specs of size 0, and the layout then gives the list a
        // 1000 by 4000 box. That box is tall enough here for the next check to expect a child view
        // for every adapter item.
        trips.measure(0, 0); trips.layout(0, 0, 1000, 4000)
        assertEquals(trips.adapter!!.itemCount, trips.childCount)
    }

    /** The kids overview with the trips from Central Station to University at 10:00 today, searched through [url]. */
    private fun overview(url: String? = null): KidsAppOverviewScreen {
        val activity = startApp(server).get()
        // Set after the start, so only the search below goes through url; stop puts the old value
        // back.
        if (url != null) MainConfig.store.values = MainConfig.store.values + ("HCI_URL" to url)
        val today = java.time.LocalDate.now()
        val request = ConnectionRequest2(Location("Central Station", LocationType.STATION, extId = "8600001"), Location("University", LocationType.STATION, extId = "8600005"), LocalDateTime(today.year, today.monthValue, today.dayOfMonth, 10, 0))
        // Comparing with the value found before the search lets the wait notice a new result even
        // if an earlier test left one in the store.
        val before = KidsRequestStore.result.value
        activity.lifecycleScope.launch { KidsRequestStore.search(activity, request) }
        idleUntil { KidsRequestStore.result.value != before }
        provideTalnolorViewNavigation(navigation(activity).currentFragment()!!).navigateTo(KidsAppOverviewScreen(), 7)
        idleUntil { navigation(activity).currentFragment() is KidsAppOverviewScreen }
        return navigation(activity).currentFragment() as KidsAppOverviewScreen
    }

    @Test
    fun aTappedTripOpensItsOwnConnectionAfterTheEarlierPageIsAdded() {
        val screen = overview()
        val trips = screen.requireView().findViewById<RecyclerView>(R.id.list_connection)
        idleUntil { (trips.adapter?.itemCount ?: 0) > 0 }
        trips.measure(0, 0); trips.layout(0, 0, 1000, 4000)
        val adapter = trips.adapter as ConnectionListAdapter
        // Taken before the earlier page loads, while position 0 holds the first trip; row keeps
        // that same view afterwards.
        val first = adapter.connections[0]
        val row = trips.findViewHolderForAdapterPosition(0)!!.itemView
        val count = adapter.itemCount
        // the earlier page's trips come before the first row
        screen.requireView().findViewById<Button>(R.id.button_earlier).performClick()
        idleUntil { adapter.itemCount > count }
        trips.measure(0, 0); trips.layout(0, 0, 1000, 4000)
        // Cleared so that the wait below sees only the value set by the click.
        KidsRequestStore.selectedConnection.value = null
        row.performClick()
        idleUntil { KidsRequestStore.selectedConnection.value != null }
        // assertSame: the row view, which sits at a later position once the earlier trips are
        // inserted before it, still selects the very object it showed before.
        assertSame(first, KidsRequestStore.selectedConnection.value)
    }

    @Test
    fun theLaterButtonIsEnabledOnAFirstPageWithoutAnEarlierOne() {
        // in front of the stand-in: its trip searches answer without an earlier page
        val front = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // Each request body goes to the HciServer's answer function. Removing outCtxScrB from
            // every res in svcResL leaves the trip search answers without the context for an
            // earlier page.
            createContext("/") { exchange ->
                val answer = JsonParser.parseString(server.answer(String(exchange.requestBody.readAllBytes()))).asJsonObject
                answer.getAsJsonArray("svcResL")?.forEach { it.asJsonObject.getAsJsonObject("res")?.remove("outCtxScrB") }
                val out = answer.toString().toByteArray()
                exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
                exchange.sendResponseHeaders(200, out.size.toLong())
                exchange.responseBody.use { it.write(out) }
            }
            start()
        }
        try {
            // Port 0 above lets the system pick a free port, which is read back here from the
            // server's address.
            val view = overview("http://127.0.0.1:${front.address.port}/bin/mgate.exe").requireView()
            val earlier = view.findViewById<Button>(R.id.button_earlier)
            idleUntil { !earlier.isEnabled }
            assertFalse(earlier.isEnabled)
            assertTrue(view.findViewById<Button>(R.id.button_later).isEnabled)
        } finally {
            // stop(0) closes the front server at once, and the finally block runs it even when an
            // assertion fails.
            front.stop(0)
        }
    }
}
