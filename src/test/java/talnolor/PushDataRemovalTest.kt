/*
 * Registers a push user, subscribes one interval alarm through PushSubscriber, then runs
 * PushSyncDeleteUser. The test checks the success callback, an empty push repository, the user id
 * cleared on the device and the server rejecting the old user id. @Before sets PUSH_MODES and
 * installs the push and RSS repositories. @After idles the main looper before stopping the server
 * and dropping the cached database.
 */
package talnolor

import android.os.Looper
import de.talnolor.app.MainConfig
import de.talnolor.data.PushAbo
import de.talnolor.data.push.PushDatabase
import de.talnolor.data.push.PushRepository
import de.talnolor.data.rss.RssDatabase
import de.talnolor.data.rss.RssRepository
import de.talnolor.notification.registration.PushRegistrationHandler
import de.talnolor.stubs.HciServer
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
 * Removing the push data (the settings' "remove push data" row): the user's subscriptions and the
 * user go from the push server, the stored subscriptions and the user id from the device.
 */
@RunWith(RobolectricTestRunner::class)
class PushDataRemovalTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: HciServer

    @Before
    fun startServer() {
        server = startHciServer(context)
        // The pair is added before any push code reads the config, as in the other push tests.
        MainConfig.store.values = MainConfig.store.values + ("PUSH_MODES" to "2")
        PushRepository.instance = PushRepository(PushDatabase.getDatabase(context).getPushDao())
        RssRepository.instance = RssRepository(RssDatabase.getInstance(context).rssDao())
    }

    @After
    fun stopServer() {
        // the push state's change notices are delivered on the main thread
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
        PushDatabase.INSTANCE?.close()
        PushDatabase.INSTANCE = null
    }

    @Test
    fun theUserAndItsSubscriptionsGoFromThePushServerAndTheDevice() = runBlocking {
        val handler = DefaultPushRegistrationHandler()
        // Registration creates the user on the server; its id is kept to check the deletion at the
        // end.
        assertTrue(handler.sendRegistrationToServer(context, handler.getServerKey(context), "token-1", false))
        val userId = handler.getUserId(context)
        // as a successful registration leaves it
        context.getSharedPreferences("com.google.android.c2dm", 0).edit().putBoolean("registered_on_server", true).commit()
        // weekdays from 07:30 for 30 minutes
        val time = DateTime(ZonedDateTime.of(2026, 3, 16, 7, 30, 0, 0, ZoneId.systemDefault())).toLocalDateTime()
        // The start time and the interval of 30 minutes set the alarm's window.
        val abo = de.talnolor.data.IntervalPushAbo(ConnectionRequest2(Location(name = "Zoo"), Location(name = "Hafen"), time, intervalMinutes = 30))
        abo.selectedWeekdays = booleanArrayOf(true, true, true, true, true, false, false)
        // subscribe must reach the local repository; the next line checks this before the deletion
        // runs.
        PushSubscriber(context).subscribe(abo)
        assertEquals(listOf(abo.id), PushRepository.run { it.getAbos() }.map { it.id })

        var outcome: String? = null
        // outcome is asserted right after deleteUser with no wait or idle, so the callback must
        // have run by the time deleteUser returns for the test to pass.
        PushSyncDeleteUser(PushSync(context, CoroutineScope(Dispatchers.IO)), object : DeleteUserCallback {
            override fun onSuccess() { outcome = "success" }
            override fun onError(errorMessage: CharSequence?) { outcome = "error: $errorMessage" }
        }).deleteUser()

        assertEquals("success", outcome)
        assertEquals(emptyList<PushAbo>(), PushRepository.run { it.getAbos() })
        assertEquals("", PushRegistrationHandler.getInstance().getUserId(context))
        // the push server no longer knows the user
        assertTrue(runCatching { ApiClientFactory.createSubscriptionService(context).getUserDetails(userId) }.isFailure)
    }
}
