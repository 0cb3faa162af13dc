package talnolor

import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.data.history.History
import de.talnolor.location.info.LineStatusLineView
import de.talnolor.main.navigation
import de.talnolor.main.startApp
import de.talnolor.main.tapDrawer
import de.talnolor.main.texts
import de.talnolor.stubs.HciServer
import de.talnolor.ui.view.ExpandView
import kotlinx.datetime.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The location info of a stop lists its lines by the server's product filter LOCATION_INFO, which
 * the start's server info asks for and stores (product_filter_config.json). With
 * LINE_STATUS_FOR_STOPS a product row expands to the status rows of its lines (punctuality and
 * message count from the stand-in's location details); a line with service messages opens the line
 * info, which lists them from the stand-in's line details.
 */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class LocationInfoLinesTest {
    private val server = HciServer().start()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        server.stop()
        app.deleteFile("product_filter_config.json")
        MapConfigStore.serverProductsFlow.value = emptyList()
        StorageUtils.getMap("smartLocations").clear()
        History.resetRepositories()
    }

    private fun children(view: View): List<View> = (view as ViewGroup).let { g -> (0 until g.childCount).map { g.getChildAt(it) } }

    private fun statusRows(view: View): List<LineStatusLineView> =
        if (view is LineStatusLineView) listOf(view) else (view as? ViewGroup)?.let { children(it).flatMap(::statusRows) }.orEmpty()

    @Test
    fun aStopsLocationInfoListsItsLines() {
        app.deleteFile("product_filter_config.json")
        val activity = startApp(server).get()
        idleUntil { app.getFileStreamPath("product_filter_config.json").exists() }
        tapDrawer(activity, "Departures")
        idleUntil { navigation(activity).currentFragment() is StationTableRequestFragment }
        val request = navigation(activity).currentFragment() as StationTableRequestFragment
        request.sharedSettings.update(TripRequestParams(Location("Town Hall Square", LocationType.STATION, extId = "8600002"), LocalDateTime(2026, 3, 16, 8, 0)))
        request.requireView().findViewById<View>(R.id.button_search_default).performClick()
        idleUntil { navigation(activity).currentFragment() is ResultFragment }
        val result = navigation(activity).currentFragment() as ResultFragment
        result.requireView().findViewById<TabLayout>(R.id.tabs_board).getTabAt(2)!!.select()
        idleUntil { result.childFragmentManager.findFragmentById(R.id.container_board) is LocationInfoFragment }
        val info = result.childFragmentManager.findFragmentById(R.id.container_board) as LocationInfoFragment
        val list = info.requireView().findViewById<View>(R.id.list_location_products)
        // the list shows its empty view until both the server's products and the stop's details are in
        idleUntil { texts(list).size > 1 }

        // the stop's products by class, each with the lines of that class that call at it
        assertEquals(listOf("Bus", "Bus 2", "Tram", "Tram 3"), texts(list))

        // each product row's head expands it to its lines' status rows (the list is built again as
        // the stop's details come in); a line without messages opens nothing
        idleUntil {
            children(list).filterIsInstance<ExpandView>().filter { !it.expanded }.forEach { it.headerView.performClick() }
            statusRows(list).size == 2
        }
        val rows = statusRows(list)
        // each line's status of the day: its punctuality and, where it has them, its message count
        assertEquals(listOf("Bus 2", "100 %", "1"), with(rows[0]) { listOf(signetView, percentageView, himCountView).map { it.text.toString() } })
        assertEquals(listOf("Tram 3", "100 %"), with(rows[1]) { listOf(signetView, percentageView).map { it.text.toString() } })
        assertEquals(View.INVISIBLE, rows[1].himCountView.visibility)
        assertFalse(rows[1].hasOnClickListeners())
        rows[0].performClick()
        idleUntil { navigation(activity).currentFragment() is LineInfoFragment }
        val screen = navigation(activity).currentFragment() as LineInfoFragment
        idleUntil { texts(screen.messageList).isNotEmpty() }
        assertEquals(listOf("Construction at Town Hall Square Bus 2 stops at the temporary stop in front of the town hall."), texts(screen.messageList))
        // its head shows the line's status as the row did, in the status colours
        val head = screen.requireView().findViewById<LineStatusLineView>(R.id.line_status_head)
        assertEquals(listOf("Bus 2", "100 %", "1"), listOf(head.signetView, head.percentageView, head.himCountView).map { it.text.toString() })
        assertEquals(rows[0].percentageView.currentTextColor, head.percentageView.currentTextColor)
    }
}
