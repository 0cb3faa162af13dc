package talnolor

import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The events overview's search (EventViewModel) through the app's HCI location service. */
@RunWith(RobolectricTestRunner::class)
class EventViewModelTest {
    private val context = RuntimeEnvironment.getApplication()

    @get:Rule
    val hci = HciServerRule()

    @Test
    fun anUnreachableServerShowsTheErrorAndEndsLoading() {
        hci.server.stop()
        val model = EventViewModel()
        model.combinedState.observeForever { }
        val day = LocalDate(2026, 3, 16)
        model.onDateSelected(day, context)
        idleUntil { model.combinedState.value is EventOverviewState.Failed }
        assertTrue(model.combinedState.value is EventOverviewState.Failed)
        assertFalse(model.isLoading.value!!)
        assertNull(model.result.value)
        assertEquals(day, model.selectedDate.value)
    }
}
