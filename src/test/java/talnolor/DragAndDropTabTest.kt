/*
 * Sets up the app settings, storage and one history place by hand, then inserts the tab into a
 * host activity with a controller that records each pick. After a looper run and a manual layout,
 * the list has the current position at row 0 and the history place at row 1. The test holds no
 * location permission, so row 0 must record nothing and show the permission snackbar, while row 1
 * passes the place with its history flag.
 */
package talnolor

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.data.history.History
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The trip planner's drag and drop tab: the location history's places under the current position
 * row; a tapped place goes to the tab's action, the current position only with the location
 * permission.
 */
@RunWith(RobolectricTestRunner::class)
class DragAndDropTabTest {

    @Test
    fun aTappedPlaceGoesToTheTabsActionAndTheCurrentPositionWaitsForThePermission() {
        val app = RuntimeEnvironment.getApplication()
        // Built only for what its construction does; the instance is not kept.
        AppSettings(app, ConfigStore(app))
        StorageUtils.init(app)
        History.add(Location("Harbour", LocationType.STATION))
        // One entry per controller call: the picked place's name and whether it came from the
        // history.
        val picked = ArrayList<Pair<String, Boolean>>()
        val tab = DragAndDropListFragment().apply {
            controller = DragAndDropController { location, isHistoryLocation -> picked.add(location.name to isHistoryLocation) }
        }
        val host = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        host.viewNavigation.insert(tab, 0)
        // Runs the pending fragment work, so the tab has a view before requireView.
        shadowOf(Looper.getMainLooper()).idle()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recyclerview_drag_and_drop)
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        // Two rows: the current position and the single history place added above.
        assertEquals(2, list.adapter!!.itemCount)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Pair<String, Boolean>>(), picked)
        val snackbar = host.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(app.getString(R.string.haf_permission_location_snackbar), snackbar?.text?.toString())

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(listOf("Harbour" to true), picked)
    }
}
