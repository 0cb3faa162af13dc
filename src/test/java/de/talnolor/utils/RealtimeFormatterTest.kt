/*
 * Checks how RealtimeFormatter renders a departure time. A delayed departure shows the scheduled
 * time followed by the delay in its own colour. A cancelled one shows only the scheduled time,
 * struck through. The shipped configuration is loaded before each test. Every formatter gets the
 * scheduled-plus-delay format with cancellations shown, so the expectations do not depend on
 * configured defaults.
 */
package de.talnolor.utils

import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import androidx.core.content.ContextCompat
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import talnolor.AppSettings
import talnolor.ConfigStore
import talnolor.ConnectionTime
import talnolor.EventDate
import talnolor.Location
import talnolor.Stop

/** The stop times as the board, the map markers and the widgets show them. */
@RunWith(RobolectricTestRunner::class)
class RealtimeFormatterTest {
    private val context = RuntimeEnvironment.getApplication()
    private val date = EventDate(2026, 3, 16)
    private val scheduled = ConnectionTime.fromTime(100000)
    /**
     * A getter rather than a stored value, so the expected text is built by the same call each
     * time it is read; true asks for the day offset.
     */
    private val scheduledText get() = StringUtils.getStopTime(context, scheduled, true)

    /**
     * The realtime departure lies five minutes after the scheduled one, which appears as +5; the
     * cancel flag is the only thing the tests vary.
     */
    private fun departure(cancelled: Boolean = false) = Stop(
        location = Location(),
        departureTime = scheduled,
        rtDepartureTime = ConnectionTime.fromTime(100500),
        isDepartureCanceled = cancelled
    )

    /**
     * AppSettings is created only for its side effect of reading the configuration; the instance
     * itself is not kept.
     */
    @Before
    fun readConfiguration() {
        // the shipped configuration, read as the app reads it at start
        AppSettings(context, ConfigStore(context))
    }

    private fun formatter() = RealtimeFormatter(context).apply {
        delayedTimeFormat = MainConfig.DelayedTimeFormat.SCHEDULED_DELAY
        showCancelation = true
    }

    @Test
    fun delayedDepartureShowsItsDelayInTheTooLateColour() {
        val text = formatter().getFormattedTime(departure(), date, true)

        assertEquals("$scheduledText+5", text.toString())
        // Only the part after the scheduled time is searched, and exactly one colour span must lie
        // there, so the delay alone is coloured.
        val delayColour = text.getSpans(scheduledText.length, text.length, ForegroundColorSpan::class.java).single()
        assertEquals(ContextCompat.getColor(context, R.color.haf_connection_toolate), delayColour.foregroundColor)
        // With the second argument true, a delay of -3 is written with its sign and the approx.
        // prefix.
        assertEquals("approx. -3", formatter().getDelayAsString(-3, true))
    }

    @Test
    fun cancelledDepartureIsStruckThroughWithoutDelay() {
        val text = formatter().getFormattedTime(departure(cancelled = true), date, true)

        // Cancellation drops the delay suffix entirely, leaving the bare scheduled time.
        assertEquals(scheduledText, text.toString())
        assertTrue(text.getSpans(0, text.length, StrikethroughSpan::class.java).isNotEmpty())
    }
}
