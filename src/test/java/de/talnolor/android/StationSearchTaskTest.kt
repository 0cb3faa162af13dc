package de.talnolor.android

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.data.FilterableItem
import de.talnolor.search.location.StationSelectionListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import talnolor.ScreenHostActivity
import talnolor.idleUntil
import talnolor.startHciServer

/**
 * The stop picker's search (StationFinder runs it for ACTION_GET_STOP): the stop picked in the
 * location search goes to the picker with its stop code, id and coordinates.
 */
@RunWith(RobolectricTestRunner::class)
class StationSearchTaskTest {
    class PickerHost : ScreenHostActivity(), StationSelectionListener {
        val picked = ArrayList<FilterableItem?>()
        override fun onStationSelected(station: FilterableItem?, searchfor: Int) {
            picked += station
        }
    }

    private val server = startHciServer(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() = server.stop()

    @Test
    fun aStopPickedInTheSearchGoesToThePicker() {
        val host = Robolectric.buildActivity(PickerHost::class.java).setup().get()
        StationSearchTask(host, false, "Stop", "Pick a stop").run()
        idleUntil { host.supportActionBar?.customView != null }
        host.supportActionBar!!.customView.findViewById<EditText>(R.id.input_location_name).setText("park")
        val list = host.stack.last().requireView().findViewById<RecyclerView>(R.id.list_location_results)
        fun row(): View? = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.contentDescription?.contains("North Park") == true }
        idleUntil { list.measure(0, 0); list.layout(0, 0, 1000, 2000); row() != null }
        row()!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val stop = host.picked.first()!!
        assertEquals(listOf(1, "North Park", 55700400, 12551300), listOf(stop.type, stop.name, stop.geoY, stop.geoX))
        assertEquals("Pick a stop", host.stack.last().title)
    }
}
