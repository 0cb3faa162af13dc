package talnolor

import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.main.TalnolorApp
import de.talnolor.main.navigation
import de.talnolor.main.startApp
import de.talnolor.stubs.HciServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The trip search from the app's trip planner to the result screen, its filter chips and a trip's details. */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class TripSearchTest {
    private val server = HciServer().start()

    @After
    fun stop() = server.stop()

    private fun stop(name: String, extId: String) = Location(name, LocationType.STATION, extId = extId)

    /** Starts the app, searches from Central Station to [target] on the planner and waits for the result screen's rows. */
    private fun search(target: Location): Pair<TalnolorApp, ConnectionOverviewFragment> {
        val activity = startApp(server).get()
        val planner = navigation(activity).currentFragment() as ConnectionRequestFragment2
        SearchRequestFactory.update(ConnectionRequest2(stop("Central Station", "8600001"), target, time = DateTime2(2026, 3, 16, 8, 0)))
        planner.requireView().findViewById<View>(R.id.button_search_default).performClick()
        idleUntil { (navigation(activity).currentFragment() as? ConnectionOverviewFragment)?.let { rows(it).isNotEmpty() } == true }
        return activity to navigation(activity).currentFragment() as ConnectionOverviewFragment
    }

    private fun rows(screen: TalnolorFragment) = composeTexts(screen.requireView()).filter { " – " in it }

    @Test
    fun thePlannersSearchShowsTheTripsAndLoadsLaterAndEarlierOnes() {
        val (_, results) = search(stop("Airport", "8600004"))
        assertEquals(listOf("8:00 AM – 8:14 AM 14 min · Changes 0", "8:20 AM – 8:34 AM 14 min · Changes 0", "8:40 AM – 8:54 AM 14 min · Changes 0"), rows(results))
        clickCompose(results.requireView(), "Later")
        idleUntil { rows(results).size > 3 }
        assertEquals("9:40 AM – 9:54 AM 14 min · Changes 0", rows(results).last())
        clickCompose(results.requireView(), "Earlier")
        idleUntil { rows(results).size > 6 }
        assertEquals(9, rows(results).size)
        assertEquals("7:00 AM – 7:14 AM 14 min · Changes 0", rows(results).first())
    }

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
        idleUntil { composeTexts(filter.requireView()).contains("Tram") }
        clickCompose(filter.requireView(), "Tram")
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { navigation(activity).currentFragment() === results && rows(results).let { it.isNotEmpty() && it != all } }
        // the tram trips only: the trips by bus and regional train are gone
        assertEquals(listOf("8:00 AM – 8:18 AM 18 min · Changes 1", "8:10 AM – 8:18 AM 8 min · Changes 0", "8:15 AM – 8:33 AM 18 min · Changes 1"), rows(results))
        assertEquals(true, chipActive(results))
    }

    @Test
    fun aRowOpensTheTripsDetails() {
        val (activity, results) = search(stop("Airport", "8600004"))
        clickCompose(results.requireView(), rows(results).first())
        idleUntil { navigation(activity).currentFragment() is ConnectionDetailsScreen2 }
        val details = navigation(activity).currentFragment()!!
        idleUntil { composeTexts(details.requireView()).isNotEmpty() }
        assertEquals(listOf("RE 1", "08:00 Central Station", "08:14 Airport"), composeTexts(details.requireView()).take(3))
    }
}
