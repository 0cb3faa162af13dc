/*
 * Builds KidsJourneyAdapter for a trip with one change, found through the HciServer that
 * HciServerRule runs around the test, and checks its rows without a RecyclerView. It compares the
 * view type of every position and the names of the stops. It also checks the texts of two rows,
 * bound through onCreateViewHolder and onBindViewHolder on a bare FrameLayout parent.
 */
package talnolor

import android.widget.FrameLayout
import android.widget.TextView
import de.talnolor.android.R
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The kids trip details' rows (KidsJourneyAdapter) of a trip found through the HCI server stand-in. */
@RunWith(RobolectricTestRunner::class)
class KidsTripRowsTest {

    @get:Rule
    val hci = HciServerRule()

    @Test
    fun aTripWithAChangeListsItsStopsWithAChangeRowBetweenTheRides() = runBlocking {
        val activity = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        // the tram to Town Hall Square, then the bus to Harbour Front
        val request = ConnectionRequest2(
            start = Location("", LocationType.STATION, extId = "8600001"),
            target = Location("", LocationType.STATION, extId = "8600003"),
            time = LocalDateTime(2026, 3, 16, 8, 0),
            products = ProductMask(8 or 32)
        )
        val trip = HciConnectionDataSource(activity).searchConnections(request).getOrThrow().connections.first()

        val adapter = KidsJourneyAdapter(activity, trip, activity)

        // Each ride gives three rows (its departure stop, its product and its arrival stop), and a
        // transfer row sits between the rides, so two rides give 3 + 1 + 3 = 7 rows.
        assertEquals(
            listOf(
                KidsJourneyAdapter.STOP_REAL, KidsJourneyAdapter.PRODUCT, KidsJourneyAdapter.STOP_PLAN,
                KidsJourneyAdapter.TRANSFER_PLAN,
                KidsJourneyAdapter.STOP_REAL, KidsJourneyAdapter.PRODUCT, KidsJourneyAdapter.STOP_PLAN
            ),
            (0 until adapter.itemCount).map { adapter.getItemViewType(it) }
        )
        // Town Hall Square comes twice, as the tram's arrival and as the bus's departure.
        assertEquals(
            listOf("Central Station", "Town Hall Square", "Town Hall Square", "Harbour Front"),
            adapter.items.filterIsInstance<StopTimeItem>().map { it.stop.location.name }
        )

        val parent = FrameLayout(activity)
        // The holder is created for the position's own view type, so each row gets the layout that
        // holds the id asked for.
        val text = { position: Int, id: Int ->
            val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
            adapter.onBindViewHolder(holder, position)
            holder.itemView.findViewById<TextView>(id).text.toString()
        }
        assertEquals("Central Station", text(0, R.id.text_station_name))
        // Position 3 is the TRANSFER_PLAN row between the two rides.
        assertEquals("Change here", text(3, R.id.text_walk_infos))
    }
}
