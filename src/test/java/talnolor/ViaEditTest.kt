/*
 * Robolectric tests that drive the via editor inside a host activity. The init block sets up
 * settings and storage, stores a planner request from Harbour to Airport, stacks a
 * TalnolorFragment and a ViaEditScreen whose RQ_CODE argument is "vias", and listens for fragment
 * results under that key. Each test taps rows or buttons, then idles the main looper so that
 * posted transactions and clicks take effect. It then reads the Bundle that the listener caught
 * through sent(). tearDown resets the shared request so that tests do not see each other's vias.
 */
package talnolor

import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.ui.planner.screen.ViaEditScreen
import de.talnolor.ui.view.ViaInputView
import de.talnolor.utils.getRequestParams
import de.talnolor.utils.putLocation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The via editor as the trip planner opens it: a via row opens the location search, its answer
 * becomes the via, and done sends the edited request to the planner's key and keeps it as the
 * planner's request; via rows left empty do not go out.
 */
@RunWith(RobolectricTestRunner::class)
class ViaEditTest {
    private val app = RuntimeEnvironment.getApplication()
    private val host: ScreenHostActivity
    /**
     * Filled by the listener registered in init. It stays null until the editor posts, so sent()
     * fails with a NullPointerException if done delivered nothing.
     */
    private var answer: Bundle? = null

    init {
        AppSettings(app, ConfigStore(app))
        StorageUtils.init(app)
        // The editor's ends come from this request: the start row shows Harbour, and the sent
        // request keeps Airport as its target.
        SearchRequestFactory.update(ConnectionRequest2(Location("Harbour"), Location("Airport")))
        host = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        // The editor gets the same key as its RQ_CODE below, so the result it posts on done lands
        // here.
        host.supportFragmentManager.setFragmentResultListener("vias", host) { _, result -> answer = result }
        host.viewNavigation.insert(TalnolorFragment(), 7)
        host.viewNavigation.insert(ViaEditScreen().apply {
            arguments = Bundle().apply { putString("de.talnolor.fragmentarguments.RQ_CODE", "vias") }
        }, 7)
        // Runs the pending fragment transactions so the editor's view exists before a test calls
        // screen().
        ShadowLooper.idleMainLooper()
    }

    /** The planner's request is the app's one; the next test starts from an empty one. */
    @After
    fun tearDown() = SearchRequestFactory.update(ConnectionRequest2())

    /**
     * The last entry on the host's stack is the screen in front: the editor, or the location
     * search after a via row is tapped.
     */
    private fun screen() = host.stack.last().requireView()

    /**
     * Rows are found by tag inside the itinerary list, for example TAG_START, TAG_VIA0 or
     * TAG_VIA1.
     */
    private fun row(tag: String) = screen().findViewById<RecyclerView>(R.id.list_via_edit_itinerary).findViewWithTag<ViaInputView>(tag)

    /**
     * Both !! turn a missing result or missing request into a test failure.
     */
    private fun sent() = answer!!.getRequestParams<ConnectionRequest2>("de.talnolor.fragmentresults.RQ_PARAMS")!!

    @Test
    fun aViaPickedInTheSearchGoesToThePlanner() {
        assertEquals("Harbour", row("TAG_START").inputView.text.toString())
        row("TAG_VIA0").inputView.performClick()
        ShadowLooper.idleMainLooper()

        // The search's callback names the key and the id (300) that the editor expects back; the
        // test answers on that key with that id, standing in for a pick in the search.
        val search = host.stack.last() as LocationSearchScreen
        val callback = search.requireArguments().getSerializable(SearchFragmentArguments.CALLBACK) as LocationSearchCallback
        assertEquals(300, callback.resultId)
        host.supportFragmentManager.setFragmentResult(callback.requestKey, Bundle().apply {
            putInt("LocationSearch.ResultId", 300)
            putLocation("LocationSearch.ResultLocation", Location("Central Station"))
        })
        // Popping the search brings the editor back to the front, where the answer has become the
        // first via.
        host.viewNavigation.pop()
        ShadowLooper.idleMainLooper()
        assertEquals("Central Station", row("TAG_VIA0").inputView.text.toString())

        screen().findViewById<Button>(R.id.button_via_edit_done).performClick()
        ShadowLooper.idleMainLooper()
        // Start and target pass through unchanged on either side of the picked via.
        assertEquals(listOf("Harbour", "Central Station", "Airport"), sent().run { listOf(start?.name, getVia(0)?.name, target?.name) })
        // Done also makes the edited request the planner's current one.
        assertEquals("Central Station", SearchRequestFactory.current.getVia(0)?.name)
    }

    @Test
    fun emptyViaRowsAreNotSent() {
        val remove = screen().findViewById<Button>(R.id.button_remove_via)
        // Before a second row is added the remove button is off. Both via rows stay blank, so the
        // sent request has no vias but keeps its target.
        assertFalse(remove.isEnabled)
        screen().findViewById<Button>(R.id.button_add_via).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(remove.isEnabled)
        assertEquals(View.VISIBLE, row("TAG_VIA1").visibility)

        screen().findViewById<Button>(R.id.button_via_edit_done).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(0, sent().vias.size)
        assertEquals("Airport", sent().target?.name)
    }

    @Test
    fun aViaDraggedBelowTheNextGoesOutAfterIt() {
        val editor = host.stack.last() as ViaEditScreen
        // Replaces the editor's request with two station vias, Mill then Bridge, so there are rows
        // to swap.
        editor.viewModel.postParams(ConnectionRequest2(Location("Harbour"), Location("Airport"),
            vias = listOf(Location("Mill", LocationType.STATION), Location("Bridge", LocationType.STATION))))
        ShadowLooper.idleMainLooper()
        val list = screen().findViewById<RecyclerView>(R.id.list_via_edit_itinerary)
        val via = list.findContainingViewHolder(row("TAG_VIA0"))!!
        val x = via.itemView.width / 2f
        // The touch lands in the middle of the first via row.
        val y = via.itemView.top + via.itemView.height / 2f
        val down = SystemClock.uptimeMillis()
        var time = down
        // Every event keeps the same down time and gets a time 1 ms after the last. Each is
        // followed by 20 ms of looper time so the drag helper's frames advance.
        fun touch(action: Int, dy: Float) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, ++time, action, x, y + dy, 0))
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }

        // a row's touch starts its drag
        touch(MotionEvent.ACTION_DOWN, 0f)
        (list.adapter as ViaEditInputAdapter).itemTouchHelper.startDrag(via)
        // Six moves of a fifth of a row each carry the row 1.2 row heights down, for example 60 px
        // for a 50 px row: past the next row, as the swap expected below needs.
        for (step in 1..6) touch(MotionEvent.ACTION_MOVE, via.itemView.height * step / 5f)
        touch(MotionEvent.ACTION_UP, via.itemView.height * 6 / 5f)
        // A second of looper time lets the drop settle before done is pressed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        screen().findViewById<Button>(R.id.button_via_edit_done).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Bridge", "Mill"), sent().vias.map { it.name })
    }
}
