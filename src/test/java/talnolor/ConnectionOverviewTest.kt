package talnolor

import de.talnolor.shortcuts.ShortcutType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The result screen's view model: a trip search handed to it runs through the HCI server stand-in
 * and fills the selected group's result, and the searched target is kept as a trip shortcut.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectionOverviewTest {
    private val context = RuntimeEnvironment.getApplication()

    @get:Rule
    val hci = HciServerRule()

    private fun stop(name: String, extId: String) = Location(name, LocationType.STATION, extId = extId)

    /** Hands the request to the view model and waits until its selected group has an answer. */
    private fun search(viewModel: ConnectionOverviewViewModel, request: ConnectionRequest2): LoadResult<ConnectionResult> {
        var state: LoadResult<ConnectionResult>? = null
        viewModel.selectedGroupLoadingState.observeForever { state = it }
        viewModel.search(request)
        val end = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < end && (state == null || state!!.loading || state!!.data == null && state!!.error == null)) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        return state!!
    }

    private fun request(target: Location, time: DateTime2) =
        ConnectionRequest2(start = stop("Central Station", "8600001"), target = target, time = time)

    @Test
    fun aSearchFillsTheResult() {
        val target = stop("Airport", "8600004")
        val state = search(ConnectionOverviewViewModel(context, null), request(target, DateTime2(2026, 3, 16, 8, 0)))
        assertNull(state.error)
        assertEquals(3, state.data!!.size)
        assertTrue(state.data!!.isScrollDownPossible)

        val shortcut = runBlocking { SearchClusterContext(context).db.find(ShortcutType.CONNECTION, target.cursorKey) }
        assertEquals(target.name, ConnectionRequest2.parse(shortcut!!.payload)!!.target!!.name)
    }

    @Test
    fun aSearchWithoutTripsGivesTheServersError() {
        // nothing runs after 23:59: the stand-in answers with its error H890
        val state = search(ConnectionOverviewViewModel(context, null), request(stop("Airport", "8600004"), DateTime2(2026, 3, 16, 23, 59)))
        assertNull(state.data)
        assertEquals(RequestError.ErrorCode.H_890, (state.error!!.peek() as TalnolorException).error.errorCode)
    }
}
