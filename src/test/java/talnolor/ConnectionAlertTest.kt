package talnolor

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import de.talnolor.data.history.ConnectionHistoryRepository
import de.talnolor.data.history.History
import de.talnolor.data.rss.RssDatabase
import de.talnolor.data.rss.RssRepository
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * A local alert of a connection found on the HCI stand-in: set ten minutes before its departure,
 * it goes off as a notification through the alert receiver, and its snooze sets it again.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectionAlertTest {
    private val context = RuntimeEnvironment.getApplication()

    @get:Rule
    val hci = HciServerRule()

    @After
    fun clearActiveConnection() {
        shadowOf(Looper.getMainLooper()).idle()
        History.getActiveConnectionRepository().deleteAll()
    }

    private fun stop(extId: String) = Location("", LocationType.STATION, extId = extId)

    private val request = ConnectionRequest2(start = stop("8600001"), target = stop("8600004"),
        time = LocalDateTime(Clock.System.todayIn(TimeZone.currentSystemDefault()).plus(1, DateTimeUnit.DAY), LocalTime(8, 0)))

    private fun connection() = runBlocking { HciConnectionDataSource(context).searchConnections(request).getOrThrow().connections.first() }

    @Test
    fun anAlertGoesOffBeforeTheDepartureAndSnoozes() {
        val connection = connection()
        val reminder = ReminderConfig(connection, request).apply { leadEnabled = true; leadMinutes = 10; vibrate = true }
        ConnectionAlertManager.getInstance(context).scheduleAlert(reminder)

        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        val alarm = alarms.scheduledAlarms.single()
        val departure = DateTimeFormats.toCalendarInZone(connection.departureDate, connection.getDepartureLocation().departureTime).getMillis()
        assertEquals(departure - 10 * 60000, alarm.triggerAtTime)

        // the alarm goes off: its intent reaches the receiver the manifest declares
        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        val shown = notifications.allNotifications.single()
        assertTrue(shown.extras.getCharSequence("android.text").toString().contains("Central Station"))

        context.getSystemService(AlarmManager::class.java).cancel(alarm.operation)
        shown.actions.single().actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(notifications.allNotifications.isEmpty())
        val snoozed = alarms.scheduledAlarms.single()
        assertTrue(snoozed.triggerAtTime - System.currentTimeMillis() in 3 * 60000..4 * 60000)
    }

    // An alert's notification id holds the seconds since boot above a running counter, so ids given
    // out a second apart never repeat, however often the counter has turned over.
    @Test
    fun notificationIdsGivenOutASecondApartDiffer() {
        val earlier = List(256) { WidgetNotificationHelper.nextNotificationId() }.toSet()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        val later = List(256) { WidgetNotificationHelper.nextNotificationId() }
        assertTrue(later.none { it in earlier })
    }

    // Alarms do not survive a reboot: the boot receiver sets the reminders kept in the store again.
    @Test
    fun aReminderIsSetAgainAfterAReboot() {
        val connection = connection()
        val reminder = ReminderConfig(connection, request).apply { leadEnabled = true; leadMinutes = 10; type = ReminderConfig.AlertType.CONNECTION_REMINDER }
        ConnectionAlertManager.getInstance(context).scheduleAlert(reminder)
        val alarmManager = context.getSystemService(AlarmManager::class.java)
        val alarm = shadowOf(alarmManager).scheduledAlarms.single()
        alarmManager.cancel(alarm.operation)

        RssRepository.instance = RssRepository(RssDatabase.getInstance(context).rssDao())
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(alarm.triggerAtTime, shadowOf(alarmManager).scheduledAlarms.single().triggerAtTime)
    }

    // The active connection's alert reconstructs the connection on the server first; unchanged, it
    // shows, and its tap opens the connection in the main activity.
    @Test
    fun theActiveConnectionsAlertShowsAfterItsConnectionIsReconstructed() {
        val connection = connection()
        History.getActiveConnectionRepository().put(ConnectionHistoryRepository.ConnectionData(request, connection, null))
        val reminder = ReminderConfig(connection, request).apply {
            leadEnabled = true; leadMinutes = 10; silent = true; type = ReminderConfig.AlertType.ACTIVE_CONNECTION_ALERT
        }
        ConnectionAlertManager.getInstance(context).scheduleAlert(reminder)
        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()

        alarm.operation!!.send()
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        idleUntil { notifications.allNotifications.isNotEmpty() }
        val opened = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        assertEquals("de.talnolor.main.TalnolorApp", opened.component!!.className)
        assertEquals(connection.reconstructionKey, opened.data!!.getQueryParameter("ctx"))
    }
}
