package talnolor

import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.main.navigation
import de.talnolor.main.startApp
import de.talnolor.main.tapDrawer
import de.talnolor.stubs.HciServer
import de.talnolor.tracking.Webbug
import de.talnolor.ui.takemethere.view.TakeMeThereView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The drawer's take-me-there entry: a place added through its screen's add row and the location search
 * (against the HCI server stand-in) is in the take-me-there store and shows in the take-me-there bar.
 */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class EditTakeMeThereTest {
    private val server = HciServer().start()

    @After
    fun stop() {
        server.stop()
        Webbug.disableTracking()
    }

    @Test
    fun aPlaceAddedThroughTheScreenIsStoredAndShowsInTheBar() {
        val activity = startApp(server).get()
        tapDrawer(activity, "Take me there")
        idleUntil { (navigation(activity).currentFragment() as? EditTakeMeThereFragment)?.view != null }
        val places = (navigation(activity).currentFragment()!!.requireView() as ViewGroup).getChildAt(0) as ViewGroup
        places.getChildAt(places.childCount - 1).performClick()
        idleUntil { navigation(activity).currentFragment() is LocationSearchScreen && activity.supportActionBar?.customView?.findViewById<EditText>(R.id.input_location_name) != null }

        activity.supportActionBar!!.customView.findViewById<EditText>(R.id.input_location_name).setText("park")
        val results = navigation(activity).currentFragment()!!.requireView().findViewById<RecyclerView>(R.id.list_location_results)
        fun row() = (0 until results.childCount).map { results.getChildAt(it) }.firstOrNull { it.contentDescription?.contains("North Park") == true }
        idleUntil { results.measure(0, 0); results.layout(0, 0, 1000, 2000); row() != null }
        row()!!.performClick()
        idleUntil { TakeMeThereStore().items.isNotEmpty() }

        assertEquals(listOf("North Park"), TakeMeThereStore().items.map { it.position?.name })
        val bar = TakeMeThereView(activity, null)
        activity.addContentView(bar, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        idleUntil { bar.childCount > 0 }
        assertEquals("North Park", (bar.getChildAt(0).getTag(R.id.tag_drag_and_drop) as Location).name)
    }
}
