package de.talnolor.data.push

import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.JourneyPushAbo
import de.talnolor.data.PushAbo
import de.talnolor.data.PushEvent
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import talnolor.AppSettings
import talnolor.ConfigStore
import talnolor.Connection
import talnolor.ConnectionRequest2
import talnolor.Journey
import talnolor.JourneyPushAboCallable
import talnolor.Location
import talnolor.PushAboDaoImpl
import talnolor.PushAboQuery
import talnolor.PushAboWithEvents
import talnolor.Timestamp

/**
 * The push database: a subscription and its messages are stored and read back through its DAO.
 */
@RunWith(RobolectricTestRunner::class)
class PushDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()

    // the requests the abos keep read the feature flags
    @Before
    fun setUp() {
        AppSettings(context, ConfigStore(context))
    }

    // Each test opens the database of its own application.
    @After
    fun close() {
        PushDatabase.INSTANCE?.close()
        PushDatabase.INSTANCE = null
    }

    private fun time(millis: Long) = Timestamp(Instant.ofEpochMilli(millis))

    // The abo reads back with its settings, its events tell the time they were last seen, and it
    // is found by the channels it is subscribed to; deleting it removes its events too.
    @Test
    fun storesAnAboWithItsEventsAndReadsItBack() = runBlocking(Dispatchers.IO) {
        val dao = PushDatabase.getDatabase(context).getPushDao()
        val abo = IntervalPushAbo(ConnectionRequest2(Location(name = "Zoo"), Location(name = "Hafen")))
        abo.id = "A1"
        abo.status = PushAbo.Status.ACTIVE
        abo.selectedWeekdays = booleanArrayOf(true, false, true, false, true, false, false)
        abo.subscribedChannelIds = mutableListOf("CH1", "CH2")
        dao.saveConnection(abo)
        dao.syncAbos(listOf(PushEvent("A1", time(1000), "Delay 5 min").apply { timestamp = time(2000) }))

        val back = dao.getAbo("A1") as IntervalPushAbo
        assertEquals("Zoo", back.startLocationName)
        assertEquals("Hafen", back.destinationLocationName)
        assertEquals(PushAbo.Status.ACTIVE, back.status)
        assertArrayEquals(booleanArrayOf(true, false, true, false, true, false, false), back.selectedWeekdays)
        assertEquals(time(2000), dao.syncAbo("A1"))
        assertFalse(dao.hasUnreadMessages())
        dao.syncAbos(listOf(PushEvent("A1", time(3000), "Delay 10 min")))
        assertTrue(dao.hasUnreadMessages())
        // the messages tab lists the latest received first
        assertEquals(listOf("Delay 10 min", "Delay 5 min"), dao.getEvents().map { it.message })
        assertEquals(listOf("A1"), dao.loadAbo("CH2").map { it.id })

        back.subscribedChannelIds.remove("CH2")
        dao.addConnection(back)
        assertEquals(emptyList<String>(), dao.loadAbo("CH2").map { it.id })

        dao.deleteAbo("A1")
        assertNull(dao.getAbo("A1"))
        assertNull(dao.syncAbo("A1"))
    }

    // A connection finds its subscription by the checksum of its day, or by its checksum on any
    // day when the subscription repeats on the connection's weekday.
    @Test
    fun findsTheSubscriptionOfAConnection() = runBlocking(Dispatchers.IO) {
        val dao = PushDatabase.getDatabase(context).getPushDao()
        val connection = Connection(LocalDate(2026, 12, 15), emptyList(), transferCount = 0, _checksum = "C1", _checksumAnyDay = "D1")
        val abo = ConnectionPushAbo(connection, ConnectionRequest2())
        abo.id = "S1"
        abo.selectedWeekdays = booleanArrayOf(false, true, false, false, false, false, false)
        dao.saveConnection(abo)

        assertEquals("S1", dao.createAbo("C1", "other", "_______")?.id)
        assertEquals("S1", dao.createAbo("C2", "D1", "_1_____")?.id)
        assertNull(dao.createAbo("C2", "D1", "__1____"))
        assertEquals("C1", (dao.getAbo("S1") as ConnectionPushAbo).connection.checksum)
    }

    // A journey subscription is loaded by its id through the journey abo query.
    @Test
    fun loadsAJourneyAboById() = runBlocking(Dispatchers.IO) {
        val dao = PushDatabase.getDatabase(context).getPushDao() as PushAboDaoImpl
        val abo = JourneyPushAbo(Journey.createSample())
        abo.id = "J1"
        dao.saveConnection(abo)

        val loaded = JourneyPushAboCallable(dao, PushAboQuery.acquire("SELECT * FROM journey_abo WHERE id = ?", "J1")).call() as PushAboWithEvents
        assertEquals("J1", loaded.pushAbo.id)
    }
}
