/*
 * Builds kids navigation pages from trips found through the HciServer, which HciServerRule starts
 * and stops around each test. The first test fills a NavigateAdapter by hand with an alternatives
 * item and a ride item, binds each position, and reads texts and button visibility from the bound
 * pages. The second test takes a trip from an address, whose first section is the walk, and waits
 * for WalkToStationItem to post its result after setDetails.
 */
package talnolor

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.StyledLineResourceProvider
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The kids navigation's pages (NavigateAdapter) of a trip found through the HCI server stand-in. */
@RunWith(RobolectricTestRunner::class)
class KidsNavigatePagesTest {

    @get:Rule
    val hci = HciServerRule()

    @Test
    fun theRidePagesShowTheBusesAlternativesAndTheStopToGetOff() = runBlocking {
        val activity = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        // Bus 2 from North Park through Old Market and Town Hall Square to Harbour Front
        val request = ConnectionRequest2(
            start = Location("", LocationType.STATION, extId = "8600006"),
            target = Location("", LocationType.STATION, extId = "8600003"),
            time = LocalDateTime(2026, 3, 16, 8, 0),
            products = ProductMask(32)
        )
        // The stations are given only by extId with empty names, so the names that the pages show
        // come from the server's answer.
        val trip = HciConnectionDataSource(activity).searchConnections(request).getOrThrow().connections.first()
        // single fails unless the trip has exactly one ride among its sections.
        val ride = trip.sections.filterIsInstance<JourneySection>().single()

        val adapter = NavigateAdapter(java.lang.ref.WeakReference(activity))
        // This order fixes the positions used below: 0 is the wait with its alternatives, and 1 is
        // the ride.
        adapter.items = listOf(
            AlternativesItem(ride, ProductResourceProvider(activity, ride), AlternativesTextFormatter(activity)),
            RideItem(ride, StyledLineResourceProvider.forDetails(activity, ride), RideTextFormatter(activity))
        )
        val parent = FrameLayout(activity)
        // Every page is created with view type 0 and then bound at its position, so the item there
        // decides the content; layoutOneView is the bound page's view.
        val page = { position: Int ->
            val holder = adapter.onCreateViewHolder(parent, 0)
            adapter.onBindViewHolder(holder, position)
            holder.layout.layoutOneView
        }
        val text = { view: View, id: Int -> view.findViewById<TextView>(id).text.toString() }
        val shown = { view: View, id: Int -> view.findViewById<View>(id).visibility == View.VISIBLE }

        val ridePage = page(1)
        assertEquals("Ride until", text(ridePage, R.id.kids_navigate_instruction))
        assertEquals("Harbour Front", text(ridePage, R.id.kids_navigate_station_name))
        assertEquals("Get ready after Town Hall Square", text(ridePage, R.id.kids_navigate_additional_station_info))
        // Counting the stops after North Park, Old Market, Town Hall Square and Harbour Front give
        // 3.
        assertEquals("3 stops", text(ridePage, R.id.kids_navigate_stops_button))
        // the wait for the bus: how often it runs, and its next runs as the alternatives
        val waitPage = page(0)
        assertEquals("Alternatives every 10 min", text(waitPage, R.id.signet_text))
        // Both alternatives are runs of the ride's own line.
        assertEquals(listOf("Bus 2", "Bus 2"), adapter.items[0].getItems()?.map { it.product.name })
        // the first page has no way back, the last none on
        assertEquals(listOf(false, true), listOf(shown(waitPage, R.id.kids_navigate_button_left), shown(waitPage, R.id.kids_navigate_button_right)))
        assertEquals(listOf(true, false), listOf(shown(ridePage, R.id.kids_navigate_button_left), shown(ridePage, R.id.kids_navigate_button_right)))
    }

    @Test
    fun aWalkPageLoadsTheWalksInstructions() {
        // a trip from an address begins with the walk to Central Station, its route not yet loaded
        val home = Location("Elm Street 4", LocationType.ADDRESS, geoPoint = GeoPoint(55.668, 12.57))
        val request = ConnectionRequest2(start = home, target = Location("", LocationType.STATION, extId = "8600004"), time = LocalDateTime(2026, 3, 16, 8, 0))
        val context = RuntimeEnvironment.getApplication()
        // The cast fails if the trip does not begin with a GisConSection.
        val walk = runBlocking { HciConnectionDataSource(context).searchConnections(request).getOrThrow() }.connections.first().sections.first() as GisConSection

        val page = WalkToStationItem()
        runBlocking { page.setDetails(context, walk, "Follow the path") }
        // The result can arrive after setDetails returns, so the test polls for it; the check
        // below then compares its string form.
        idleUntil { page.resultLiveData.value != null }

        assertEquals("Follow the path", page.resultLiveData.value.toString())
        // Once loaded, the walk gives three rows to the page's own adapter.
        assertEquals(3, page.adapter?.itemCount)
    }
}
