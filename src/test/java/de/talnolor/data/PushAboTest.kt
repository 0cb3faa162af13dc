/*
 * Tests LinePushAbo subscriptions. createCopy must give a copy whose weekdays, channels, monitor
 * flags and status change without touching the original, and the copy must survive a JSON round
 * trip through the PushAbo serializer. The tests also check how monitor flags merge and are
 * tested, and that the PushAboConverters read back what they write.
 */
package de.talnolor.data

import kotlinx.serialization.json.Json
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import talnolor.PushAboConverters

@RunWith(RobolectricTestRunner::class)
class PushAboTest {

    /**
     * Each call builds a fresh subscription: the first five weekdays set, one channel, monitor
     * flags DV and CF and a lead time of 10.
     */
    private fun subscription() = LinePushAbo("42").apply {
        nodeId = "Bus 2"
        status = PushAbo.Status.ACTIVE
        selectedWeekdays = booleanArrayOf(true, true, true, true, true, false, false)
        subscribedChannelIds = mutableListOf("CH1")
        addMonitorFlags("DV,CF")
        notifyLeadTime = 10
    }

    // The edit screen works on a copy that it hands on as JSON; the stored subscription only
    // changes when the edit is saved.
    @Test
    fun editingWorksOnACopyThatSurvivesTheScreenArguments() {
        val stored = subscription()
        // The assertions on stored fail if createCopy shares the weekday array or the lists with
        // the original.
        val edited = stored.createCopy()
        edited.selectedWeekdays[5] = true
        edited.subscribedChannelIds.add("CH2")
        edited.addMonitorFlags("PF")
        edited.status = PushAbo.Status.DEACTIVATED_BY_USER

        assertArrayEquals(booleanArrayOf(true, true, true, true, true, false, false), stored.selectedWeekdays)
        assertEquals(listOf("CH1"), stored.subscribedChannelIds)
        assertEquals(listOf("DV", "CF"), stored.monitorFlags)
        assertEquals(PushAbo.Status.ACTIVE, stored.status)

        // Encoding through PushAbo.serializer() rather than LinePushAbo's own serializer, so
        // decoding has to restore the subtype for the cast below to work.
        val json = Json.encodeToString(PushAbo.serializer(), edited)
        val back = Json.decodeFromString(PushAbo.serializer(), json) as LinePushAbo
        assertEquals("42", back.id)
        assertEquals("Bus 2", back.nodeId)
        assertEquals(PushAbo.Status.DEACTIVATED_BY_USER, back.status)
        assertArrayEquals(booleanArrayOf(true, true, true, true, true, true, false), back.selectedWeekdays)
        assertEquals(listOf("CH1", "CH2"), back.subscribedChannelIds)
        assertEquals(listOf("DV", "CF", "PF"), back.monitorFlags)
        assertEquals(10, back.notifyLeadTime)
    }

    @Test
    fun monitorFlagsAndRepetition() {
        val abo = subscription()
        // CF is already present and is not added twice; only PF is appended, after the existing
        // flags.
        abo.addMonitorFlags("CF,PF")
        assertEquals(listOf("DV", "CF", "PF"), abo.monitorFlags)
        // True only when every comma-separated flag is present; FTF is missing, so the next check
        // is false.
        assertTrue(abo.areAllMonitorFlagsSet("DV,PF"))
        assertFalse(abo.areAllMonitorFlagsSet("DV,FTF"))
        assertTrue(abo.isRepetitionSet)
        // An all-false array selects no weekday, so isRepetitionSet turns false.
        abo.selectedWeekdays = BooleanArray(7)
        assertFalse(abo.isRepetitionSet)
    }

    // What the push database reads back is what it wrote, also from its fixed-size lists.
    @Test
    fun storedColumnsReadBack() {
        val abo = subscription()
        val weekdays = PushAboConverters.weekdaysToString(abo.selectedWeekdays)
        // Each weekday becomes one character, 1 for set and 0 for unset, in array order: five set
        // and two unset give "1111100".
        assertEquals("1111100", weekdays)
        assertArrayEquals(abo.selectedWeekdays, PushAboConverters.weekdaysFromString(weekdays))
        assertEquals(abo.status, PushAboConverters.statusFromString(PushAboConverters.statusToString(abo.status)))
        val read = LinePushAbo("42")
        // stringListFromString splits on ';'. The remove then checks that the list it returns
        // accepts changes.
        read.subscribedChannelIds = PushAboConverters.stringListFromString("CH1;CH2")
        read.subscribedChannelIds.remove("CH1")
        assertEquals(listOf("CH2"), read.subscribedChannelIds)
    }
}
