/*
 * Each test creates a fresh user and one channel through the subscription service that
 * ApiClientFactory builds. It stores one push subscription and reads it back with
 * searchPushChannels or searchChannelInfo to see what the server kept. HciServerRule runs the
 * server around each test, and all service calls run inside runBlocking. The subscription() helper
 * builds a connection subscription whose only varying part is the reconstruction key. This lets
 * the refusal test differ from the accepted one in that key alone.
 */
package talnolor

import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.IntervalPushAbo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Push subscriptions through the push server client that ApiClientFactory builds (PushAboClient),
 * against the HCI server stand-in's subscription methods.
 */
@RunWith(RobolectricTestRunner::class)
class PushApiTest {
    private val context = RuntimeEnvironment.getApplication()

    @get:Rule
    val hci = HciServerRule()

    // a connection of the stand-in's timetable: RE 1 leaving Central Station at 08:00, to Airport
    private fun subscription(reconstruction: String): ConnectionPushAbo {
        // The request carries only the date. The reconstruction key passed in is what the server
        // checks against its timetable.
        val time = DateTime(ZonedDateTime.of(2026, 3, 16, 8, 0, 0, 0, ZoneId.systemDefault()))
        val request = ConnectionRequest2.Builder().apply { setDate(time.toLocalDateTime()) }.build()
        val connection = Connection(departureDate = kotlinx.datetime.LocalDate(2026, 3, 16), sections = emptyList(), transferCount = 0, reconstructionKey = reconstruction)
        return ConnectionPushAbo(connection, request)
    }

    @Test
    fun aConnectionSubscriptionIsKeptOnTheServerAndReadBack() = runBlocking {
        val service = ApiClientFactory.createSubscriptionService(context)
        val userId = service.createUser()
        // Connection tests create the channel with DETAILS_CONNECTION; the interval test uses
        // DETAILS_INTERVAL.
        val channel = service.createChannel(userId, "Phone", arrayListOf(Channel.Type.DETAILS_CONNECTION), "en", null)

        val id = service.createSubscription(userId, subscription("R|20260316|0/480/0/2"), arrayListOf(channel))

        // searchChannelInfo lists the user's subscription ids, exactly one after one create.
        assertEquals(listOf(id), service.searchChannelInfo(userId))
        // single() fails unless exactly one subscription comes back, and the cast fails if it
        // comes back as another kind.
        val abo = service.searchPushChannels(userId, listOf(id), null).pushAbos.single() as ConnectionPushAbo
        // reqParams.reconCtx returns the key that was given as reconstructionKey.
        assertEquals("R|20260316|0/480/0/2", abo.reqParams.reconCtx)
        assertEquals(listOf(channel.id), abo.subscribedChannelIds)
    }

    @Test
    fun anIntervalSubscriptionIsReadBackWithItsPlacesTimeWindowAndWeekdays() = runBlocking {
        val service = ApiClientFactory.createSubscriptionService(context)
        val userId = service.createUser()
        val channel = service.createChannel(userId, "Phone", arrayListOf(Channel.Type.DETAILS_INTERVAL), "en", null)
        val time = DateTime(ZonedDateTime.of(2026, 3, 16, 7, 30, 0, 0, ZoneId.systemDefault()))
        val request = ConnectionRequest2.Builder().apply {
            setStart(Location("Central Station", LocationType.STATION))
            target = Location("Airport", LocationType.STATION)
            setDate(time.toLocalDateTime())
            intervalMinutes = 60
        }.build()
        // Seven weekday flags with the first five set; they must come back as the same array.
        val workdays = booleanArrayOf(true, true, true, true, true, false, false)
        val id = service.createSubscription(userId, IntervalPushAbo(request).apply { selectedWeekdays = workdays }, arrayListOf(channel))

        val abo = service.searchPushChannels(userId, listOf(id), null).pushAbos.single() as IntervalPushAbo
        assertEquals("Central Station", abo.reqParams.start?.name)
        assertEquals("Airport", abo.reqParams.target?.name)
        // The request's 07:30 comes back as the interval's begin, formatted as hours and minutes.
        assertEquals("07:30", abo.intervalBegin.format("HH:mm"))
        assertEquals(60, abo.reqParams.intervalMinutes)
        assertArrayEquals(workdays, abo.selectedWeekdays)
    }

    // a repeating trip alarm in a timetable of one week: each weekday picked runs once and reads back picked
    @Test
    fun aRepeatingConnectionSubscriptionInAOneWeekTimetableIsReadBackWithItsWeekdays() = runBlocking {
        val service = ApiClientFactory.createSubscriptionService(context)
        val userId = service.createUser()
        val channel = service.createChannel(userId, "Phone", arrayListOf(Channel.Type.DETAILS_CONNECTION), "en", null)
        // Operation days span seven consecutive days, all flagged, so each weekday in the window
        // runs exactly once.
        val week = OperationDays(kotlinx.datetime.LocalDate(2026, 3, 16), kotlinx.datetime.LocalDate(2026, 3, 22), BooleanArray(7) { true })
        val request = ConnectionRequest2.Builder().apply { setDate(DateTime(ZonedDateTime.of(2026, 3, 16, 8, 0, 0, 0, ZoneId.systemDefault())).toLocalDateTime()) }.build()
        val connection = Connection(departureDate = kotlinx.datetime.LocalDate(2026, 3, 16), sections = emptyList(), transferCount = 0, reconstructionKey = "R|20260316|0/480/0/2", operationDays = week)
        val weekdays = booleanArrayOf(true, false, true, false, false, false, false)
        // copyOf gives the subscription its own array, so the array compared below cannot be
        // changed through the subscription.
        val id = service.createSubscription(userId, ConnectionPushAbo(connection, request).apply { selectedWeekdays = weekdays.copyOf() }, arrayListOf(channel))

        val abo = service.searchPushChannels(userId, listOf(id), null).pushAbos.single() as ConnectionPushAbo
        assertArrayEquals(weekdays, abo.selectedWeekdays)
    }

    @Test
    fun aConnectionOutsideTheTimetableIsRefused() = runBlocking {
        val service = ApiClientFactory.createSubscriptionService(context)
        val userId = service.createUser()
        val channel = service.createChannel(userId, "Phone", arrayListOf(Channel.Type.DETAILS_CONNECTION), "en", null)
        try {
            // the route has no run leaving at 08:01
            service.createSubscription(userId, subscription("R|20260316|0/481/0/2"), arrayListOf(channel))
            // Reached only if createSubscription returned. fail throws an AssertionError, which
            // the PushException catch does not take, so an accepted subscription fails the test.
            fail("subscription accepted")
        } catch (e: PushException) {
            // The refusal arrives as a PushException carrying the server's code.
            assertEquals(-2, e.code)
        }
        // The refused create leaves no subscription behind for this user.
        assertTrue(service.searchChannelInfo(userId).isEmpty())
    }
}
