/*
 * Registers a push user against the HciServer started for each test and creates one connection
 * subscription on that server. It then runs PushAboManager.updateSubscriptions and checks that the
 * push repository holds exactly that subscription id. @Before adds PUSH_MODES to the config and
 * installs a PushRepository over the Room database. @After stops the server and closes and clears
 * the cached PushDatabase, so the next test's application opens its own.
 */
package talnolor

import android.os.Looper
import de.talnolor.app.MainConfig
import de.talnolor.data.push.PushDatabase
import de.talnolor.data.push.PushRepository
import de.talnolor.stubs.HciServer
import haf.PushAboManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * The push centre's subscription update (haf.PushAboManager.updateSubscriptions) against the HCI
 * stand-in's subscription methods: what the push server holds lands in the push repository.
 */
@RunWith(RobolectricTestRunner::class)
class PushAboManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: HciServer

    @Before
    fun startServer() {
        server = startHciServer(context)
        // The values map is replaced by a new one with the pair added, before any push code reads
        // it.
        MainConfig.store.values = MainConfig.store.values + ("PUSH_MODES" to "1")
        // as the Application sets it up
        PushRepository.instance = PushRepository(PushDatabase.getDatabase(context).getPushDao())
    }

    @After
    fun stopServer() {
        server.stop()
        // each test opens the database of its own application
        PushDatabase.INSTANCE?.close()
        PushDatabase.INSTANCE = null
    }

    @Test
    fun theSubscriptionsOfThePushServerLandInThePushRepository() {
        // The block's value is the id createSubscription returns; it is the id the repository must
        // hold at the end.
        val id = runBlocking {
            val handler = DefaultPushRegistrationHandler()
            // Registration must succeed before getUserId and getChannelForUser can read back the
            // user and channel it leaves. The !! fails the test if no channel was kept.
            assertTrue(handler.sendRegistrationToServer(context, handler.getServerKey(context), "token-1", false))
            val userId = handler.getUserId(context)
            val channel = ChannelStorage.getChannelForUser(userId)!!
            // RE 1 leaving Central Station at 08:00, to Airport
            val time = DateTime(ZonedDateTime.of(2026, 3, 16, 8, 0, 0, 0, ZoneId.systemDefault()))
            val request = ConnectionRequest2.Builder().apply { setDate(time.toLocalDateTime()) }.build()
            val connection = Connection(departureDate = kotlinx.datetime.LocalDate(2026, 3, 16), sections = emptyList(), transferCount = 0, reconstructionKey = "R|20260316|0/480/0/2")
            ApiClientFactory.createSubscriptionService(context).createSubscription(userId, de.talnolor.data.ConnectionPushAbo(connection, request), arrayListOf(channel))
        }

        var outcome: String? = null
        // Dispatchers.Main runs on the main looper under Robolectric, so the callback only fires
        // while that looper is idled.
        PushAboManager(context, CoroutineScope(Dispatchers.Main)).updateSubscriptions(object : ViewCallback {
            override fun onComplete() { outcome = "complete" }
            override fun onError(errorMessage: CharSequence?) { outcome = "error: $errorMessage" }
        }, true)
        // Polls for up to 30 seconds. Each round idles the main looper to run posted work, then
        // sleeps 10 ms so work on other threads can go on. A null outcome at the deadline fails
        // the next assert.
        val end = System.currentTimeMillis() + 30_000
        while (outcome == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals("complete", outcome)
        // Mapping to ids makes the check compare ids only, in order.
        assertEquals(listOf(id), runBlocking { PushRepository.run { it.getAbos() } }.map { it.id })
    }
}
