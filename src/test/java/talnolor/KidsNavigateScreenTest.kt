/*
 * Starts the kids navigation the way a user does: a trip found through the HciServer is put in
 * KidsRequestStore, the details screen is pushed, and its start button pushes
 * KidsAppNavigateScreen. The main looper is idled after each push and click so that the screens
 * and the dialog are built before the checks run. The test then reads the NavigateAdapter's items
 * and opens the wait page's alternatives dialog through the adapter's listener.
 */
package talnolor

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import de.talnolor.android.R
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.os.Looper

/** The kids navigation (KidsAppNavigateScreen), started from the kids trip details' start button. */
@RunWith(RobolectricTestRunner::class)
class KidsNavigateScreenTest {

    @get:Rule
    val hci = HciServerRule()

    @Test
    fun theStartButtonNavigatesTheTripShownWithAPagePerRide() = runBlocking {
        val activity = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        // Bus 2 from North Park through Old Market and Town Hall Square to Harbour Front
        val request = ConnectionRequest2(
            start = Location("", LocationType.STATION, extId = "8600006"),
            target = Location("", LocationType.STATION, extId = "8600003"),
            time = LocalDateTime(2026, 3, 16, 8, 0),
            products = ProductMask(32)
        )
        // This is set before the details screen is pushed, and both the details and the navigation
        // screens show this connection.
        KidsRequestStore.selectedConnection.value =
            HciConnectionDataSource(activity).searchConnections(request).getOrThrow().connections.first()
        activity.viewNavigation.push(KidsAppDetailsScreen(), null, 0)
        shadowOf(Looper.getMainLooper()).idle()

        // stack.last() is the top screen, which here is the details screen just pushed.
        activity.stack.last().requireView().findViewById<View>(R.id.fab_start_navigation).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val screen = activity.stack.last() as KidsAppNavigateScreen
        val view = screen.requireView()
        assertEquals("Your trip to Harbour Front", view.findViewById<TextView>(R.id.kidsapp_navigate_text_tmt_header).text.toString())
        val pages = (view.findViewById<ViewPager2>(R.id.navigation_swipe).adapter as NavigateAdapter).items
        // the wait at North Park for Bus 2, then the ride to Harbour Front
        assertEquals(listOf("North Park", "Harbour Front"), pages.map { it.label.toString() })
        assertEquals("Bus 2", pages[0].product?.name)
        assertEquals("Direction Harbour Front", pages[0].title.toString())
        assertEquals("Get ready after Town Hall Square", pages[1].hint.toString())

        // the wait page's alternatives link lists the bus's next runs
        val adapter = view.findViewById<ViewPager2>(R.id.navigation_swipe).adapter as NavigateAdapter
        // Calls the listener directly with the wait page, as its alternatives link would; if no
        // listener is set, !! throws.
        adapter.listener!!.onItemSelected(pages[0])
        shadowOf(Looper.getMainLooper()).idle()
        // Searches the dialog's view tree depth first and returns the first RecyclerView it meets,
        // or null.
        fun list(v: View): RecyclerView? = v as? RecyclerView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        // Two rows, the same count of Bus 2 runs that KidsNavigatePagesTest finds among the
        // alternatives.
        assertEquals(2, list(ShadowDialog.getLatestDialog().window!!.decorView)?.adapter?.itemCount)
    }
}
