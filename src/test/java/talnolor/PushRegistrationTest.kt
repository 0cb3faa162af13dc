/*
 * Tests run under Robolectric against a push server stub that is started before each test and
 * stopped after it. Each test registers the device through DefaultPushRegistrationHandler with
 * token "token-1", then reads the stored user id and checks the server side. A connection
 * subscription for that user must produce exactly one push message, addressed to the token and
 * carrying the subscription id. Registering again against a restarted stub must yield a new user
 * with one channel.
 */
package talnolor

import de.talnolor.app.MainConfig
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.stubs.HciServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * The device's registration on the push server (the HCI stand-in) through the registration
 * handler and PushSubscriptionManager, with connection subscriptions enabled (PUSH_MODES).
 */
@RunWith(RobolectricTestRunner::class)
class PushRegistrationTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: HciServer

    @Before
    fun startServer() {
        server = startHciServer(context)
        // PUSH_MODES "1" is added after each stub start, here and again after the restart in the
        // second test.
        MainConfig.store.values = MainConfig.store.values + ("PUSH_MODES" to "1")
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun aRegisteredDeviceGetsTheMessagesOfItsSubscriptionsUntilTheyAreRemoved() = runBlocking {
        val handler = DefaultPushRegistrationHandler()
        assertTrue(handler.sendRegistrationToServer(context, handler.getServerKey(context), "token-1", false))
        val userId = handler.getUserId(context)
        // The `!!` fails the test if registration left no channel stored for the user.
        val channel = ChannelStorage.getChannelForUser(userId)!!

        // RE 1 leaving Central Station at 08:00 runs 5 minutes late in the stand-in's network
        val time = DateTime(ZonedDateTime.of(2026, 3, 16, 8, 0, 0, 0, ZoneId.systemDefault()))
        val request = ConnectionRequest2.Builder().apply { setDate(time.toLocalDateTime()) }.build()
        val connection = Connection(departureDate = kotlinx.datetime.LocalDate(2026, 3, 16), sections = emptyList(), transferCount = 0, reconstructionKey = "R|20260316|0/480/0/2")
        val id = ApiClientFactory.createSubscriptionService(context).createSubscription(userId, ConnectionPushAbo(connection, request), arrayListOf(channel))

        // single() fails unless the stub sent exactly one message, so the subscription must
        // trigger one push and no more.
        val message = server.pushMessages().single()
        assertEquals("token-1", message.key)
        assertEquals(id, message.value["sid"])

        PushSubscriptionManager.removeAllSubscriptions(context)
        // Removing all subscriptions must also leave the push server with no user ids.
        assertTrue(PushSubscriptionManager.fetchUserIds(context).isEmpty())
    }

    @Test
    fun aDeviceWhoseUserThePushServerLostRegistersANewOne() = runBlocking {
        // another device registered first on the server that is lost
        ApiClientFactory.createSubscriptionService(context).createUser()
        val handler = DefaultPushRegistrationHandler()
        assertTrue(handler.sendRegistrationToServer(context, handler.getServerKey(context), "token-1", false))
        val lost = handler.getUserId(context)

        // a push server that knows no user
        server.stop()
        // The fresh stub holds no users, so the user id stored before the restart is unknown to
        // it.
        server = startHciServer(context)
        MainConfig.store.values = MainConfig.store.values + ("PUSH_MODES" to "1")
        assertTrue(handler.sendRegistrationToServer(context, handler.getServerKey(context), "token-1", false))

        val userId = handler.getUserId(context)
        assertNotEquals(lost, userId)
        assertNotNull(ChannelStorage.getChannelForUser(userId))
        // Exactly one channel is expected, only the one created for the new user.
        assertEquals(1, PushSubscriptionManager.listChannels(context).size)
    }
}
