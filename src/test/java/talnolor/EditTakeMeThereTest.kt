package talnolor

import android.os.Looper
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.EditTakeMeThere
import de.talnolor.ui.takemethere.view.TakeMeThereView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The EditTakeMeThere action's screen: a place added through its add row and the location search
 * (against the HCI server stand-in) is in the take-me-there store and shows in the take-me-there bar.
 */
@RunWith(RobolectricTestRunner::class)
class EditTakeMeThereTest {
    @get:Rule
    val hci = HciServerRule()

    @Test
    fun aPlaceAddedThroughTheScreenIsStoredAndShowsInTheBar() {
        val host = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        host.viewNavigation.push(EditTakeMeThere.createScreen(host), null, 7)
        shadowOf(Looper.getMainLooper()).idle()
        val places = (host.stack.last().requireView() as ViewGroup).getChildAt(0) as ViewGroup
        places.getChildAt(places.childCount - 1).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        host.supportActionBar!!.customView.findViewById<EditText>(R.id.input_location_name).setText("park")
        val results = host.stack.last().requireView().findViewById<RecyclerView>(R.id.list_location_results)
        fun row() = (0 until results.childCount).map { results.getChildAt(it) }.firstOrNull { it.contentDescription?.contains("North Park") == true }
        idleUntil { results.measure(0, 0); results.layout(0, 0, 1000, 2000); row() != null }
        row()!!.performClick()
        idleUntil { TakeMeThereStore().items.isNotEmpty() }

        assertEquals(listOf("North Park"), TakeMeThereStore().items.map { it.position?.name })
        val bar = TakeMeThereView(host, null)
        host.findViewById<FrameLayout>(android.R.id.custom).addView(bar)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("North Park", (bar.getChildAt(0).getTag(R.id.tag_drag_and_drop) as Location).name)
    }
}
