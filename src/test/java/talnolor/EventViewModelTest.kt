package talnolor

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import de.talnolor.app.MainConfig
import java.net.InetSocketAddress
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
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
import org.robolectric.Shadows.shadowOf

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
        // The empty observer keeps the state observed, so its value updates while the test reads
        // it.
        model.combinedState.observeForever { }
        val day = LocalDate(2026, 3, 16)
        model.onDateSelected(day, context)
        idleUntil { model.combinedState.value is EventOverviewState.Failed }
        assertTrue(model.combinedState.value is EventOverviewState.Failed)
        assertFalse(model.isLoading.value!!)
        assertNull(model.result.value)
        assertEquals(day, model.selectedDate.value)
    }

    @Test
    fun anEarlierDayAnsweredLateDoesNotReplaceTheLaterDaysEvents() {
        // in front of the stand-in: the day without events (before their first day) is answered late
        val lateAnswered = AtomicBoolean()
        // Port 0 lets the system pick a free port, which is read back through slow.address.port.
        val slow = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            executor = Executors.newCachedThreadPool()
            createContext("/") { exchange ->
                val body = exchange.requestBody.readBytes().decodeToString()
                // The body is matched on the first selected day in yyyyMMdd form; only those
                // requests are delayed by 1.5 s.
                val late = "20240101" in body
                if (late) Thread.sleep(1500)
                val out = hci.server.answer(body).toByteArray()
                // Any exception while sending the late answer is dropped, so the handler still
                // marks it answered.
                runCatching {
                    exchange.sendResponseHeaders(200, out.size.toLong())
                    exchange.responseBody.use { it.write(out) }
                }
                // Set only after the answer is written, so the wait below covers the late answer's
                // arrival.
                if (late) lateAnswered.set(true)
            }
            start()
        }
        // Adding the pair to the map replaces any earlier HCI_URL, so the model's requests now go
        // through the proxy.
        MainConfig.store.values = MainConfig.store.values + ("HCI_URL" to "http://127.0.0.1:${slow.address.port}/bin/mgate.exe")
        try {
            val model = EventViewModel()
            model.events.observeForever { }
            model.onDateSelected(LocalDate(2024, 1, 1), context)
            model.onDateSelected(LocalDate(2026, 3, 16), context)
            idleUntil { lateAnswered.get() && model.isLoading.value == false }
            // Extra rounds give a late result time to be processed before the assertions.
            repeat(20) {
                Thread.sleep(25)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertEquals(3, model.events.value?.size)
            assertNull(model.error.value)
            assertFalse(model.isLoading.value!!)
        } finally {
            // The proxy is stopped even when an assertion fails.
            slow.stop(0)
        }
    }
}
