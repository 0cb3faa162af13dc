/*
 * Checks the text forms StringUtils produces for durations, stop times and relative dates. The
 * 24-hour clock is forced before each test so that time strings do not depend on the device
 * setting. Durations are expected in several form types, from the compact default to spelled-out
 * units. Stop times show a day offset only on request. Dates are named Today or Tomorrow only for
 * those two days.
 */
package de.talnolor.utils

import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import talnolor.ConnectionTime
import talnolor.DateTime

/** The formatting rules of durations, stop times and relative dates. */
@RunWith(RobolectricTestRunner::class)
class StringUtilsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun use24HourClock() {
        // Expected times such as 01:05 assume this setting; a 12-hour clock would change the
        // strings.
        Settings.System.putString(context.contentResolver, Settings.System.TIME_12_24, "24")
    }

    @Test
    fun durationsFollowTheirFormType() {
        assertEquals("45 min", StringUtils.formatDurationMinutes(context, 45))
        // Whole hours drop the minutes part, while other values pad the minutes to two digits, as
        // in 1 h 05 min.
        assertEquals("2 h", StringUtils.formatDurationMinutes(context, 120))
        assertEquals("1 h 05 min", StringUtils.formatDurationMinutes(context, 65))
        assertEquals("1:05 h", StringUtils.formatDurationMinutes(context, 65, StringUtils.DurationFormatType.SHORT))
        // The overview form has no unit and shows the hour even when it is zero, so 45 minutes
        // reads 0:45.
        assertEquals("0:45", StringUtils.formatDurationMinutes(context, 45, StringUtils.DurationFormatType.CON_OVERVIEW))
        assertEquals("1 hour 5 minutes", StringUtils.formatDurationMinutes(context, 65, StringUtils.DurationFormatType.LONG))
        // The long form uses singular units for a count of one.
        assertEquals("1 minute", StringUtils.formatDurationMinutes(context, 1, StringUtils.DurationFormatType.LONG))
        // a started minute counts
        assertEquals("2 min", StringUtils.formatDurationSeconds(context, 61L))
    }

    @Test
    fun stopTimeShowsTheDayOffsetOnlyWhenAsked() {
        // An hour value of 24 + 1 lies past midnight and shows as 01:05, with the +1 day marker
        // only when the flag is true.
        val nextDay = ConnectionTime(0, 24 + 1, 5, 0)
        assertEquals("01:05 (+1)", StringUtils.getStopTime(context, nextDay, true))
        assertEquals("01:05", StringUtils.getStopTime(context, nextDay, false))
        // A null time gives an empty string.
        assertEquals("", StringUtils.getStopTime(context, null, true))
    }

    @Test
    fun niceDateNamesTodayAndTomorrowOnly() {
        val today = DateTime(0)
        // With the third argument true, the date comes without the Today prefix; that plain text
        // is reused to build the expected value.
        val plain = StringUtils.getNiceDate(context, today, true, DateFormatType.SHORT_NODAY)
        assertEquals("Today, $plain", StringUtils.getNiceDate(context, today, false, DateFormatType.SHORT_NODAY))
        val tomorrow = DateTime(today).apply { addMinutes(24 * 60) }
        assertEquals(true, StringUtils.getNiceDate(context, tomorrow).startsWith("Tomorrow, "))
        val later = DateTime(today).apply { addMinutes(3 * 24 * 60) }
        // Three days ahead is neither today nor tomorrow, so the default call gives the same text
        // as the call that leaves out names.
        assertEquals(StringUtils.getNiceDate(context, later, true), StringUtils.getNiceDate(context, later))
    }
}
