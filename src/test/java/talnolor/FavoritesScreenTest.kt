/*
 * Starts the whole app against a local HCI server and seeds History with one favourite place and
 * one past trip request. It then opens the Favourites entry from the drawer and checks the history
 * screen's tab titles and rows. Clicking the past request must open ConnectionOverviewFragment
 * with the same start and target. The server starts when the test instance is created and is
 * stopped after each test.
 */
package talnolor

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.data.history.History
import de.talnolor.main.tapDrawer
import de.talnolor.ui.history.view.ConnectionRequestHistoryItemView
import de.talnolor.main.navigation
import de.talnolor.main.startApp
import de.talnolor.main.texts
import de.talnolor.stubs.HciServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The Favourites entry of the menu: the history screen's tabs of places and past trip requests. */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class FavoritesScreenTest {
    private val server = HciServer().start()

    @After
    fun stop() {
        server.stop()
    }

    /**
     * Depth-first search: returns the view itself if it has the type. Otherwise it returns the
     * first match among its children in child order, or null when nothing matches or the view is
     * not a group.
     */
    private fun find(view: View, type: Class<*>): View? = if (type.isInstance(view)) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), type) } }

    @Test
    fun favouritesEntryShowsThePlacesAndPastRequestsAndSearchesOneAgain() {
        val activity = startApp(server).get()
        val park = Location("North Park", LocationType.STATION, extId = "8600006")
        History.markAsFavorite(park, true)
        History.add(ConnectionRequest2(Location("Airport", LocationType.STATION, extId = "8600004"), park))
        tapDrawer(activity, "Favourites")
        idleUntil { navigation(activity).currentFragment() is HistoryScreenFragment }

        val tabs = navigation(activity).currentFragment()!!.requireView().findViewById<View>(R.id.tabhost_history)
        // ViewPager2 holds its pages in an inner RecyclerView as its first child, and the pages
        // are read from that list.
        val pages = (find(tabs, ViewPager2::class.java) as ViewGroup).getChildAt(0) as RecyclerView
        // The list is not laid out on its own here, so every round measures and lays it out until
        // both pages (places and trips) are bound.
        idleUntil { pages.measure(0, 0); pages.layout(0, 0, 1000, 2000); pages.childCount == 2 }
        assertEquals(listOf("Places", "Trips"), texts(tabs).take(2))
        // the favourite place first, then the request's places; the past request from its start to its target
        assertEquals(listOf("North Park", "Airport"), texts(pages.getChildAt(0)))
        val trip = find(pages.getChildAt(1), ConnectionRequestHistoryItemView::class.java)!!
        assertEquals(listOf("Airport", "North Park"), texts(trip))

        // Clicking the past request starts a new search with that request's places, which the
        // overview's search parameters must mirror.
        trip.performClick()
        idleUntil { navigation(activity).currentFragment() is ConnectionOverviewFragment }
        val search = (navigation(activity).currentFragment() as ConnectionOverviewFragment).overviewViewModel.searchParams.value!!
        assertEquals(listOf("Airport", "North Park"), listOf(search.start?.name, search.target?.name))
    }
}
