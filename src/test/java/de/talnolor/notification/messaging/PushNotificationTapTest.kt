package de.talnolor.notification.messaging

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.push.PushDatabase
import de.talnolor.firebase.messaging.TalnolorMessagingService
import com.google.firebase.messaging.RemoteMessage
import de.talnolor.main.texts
import kotlinx.coroutines.runBlocking
import talnolor.ConnectionLoader
import talnolor.ConnectionDetailsScreen2
import talnolor.ConnectionOverviewFragment
import talnolor.Location
import talnolor.LocationType
import talnolor.ConnectionRequest2
import talnolor.DateTime
import talnolor.DefaultPushRegistrationHandler
import talnolor.MessagesScreen
import talnolor.PushSubscriber
import talnolor.idleUntil
import java.time.ZoneId
import java.time.ZonedDateTime
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.main.TalnolorApp
import de.talnolor.main.navigation
import de.talnolor.main.startApp
import de.talnolor.stubs.HciServer
import de.talnolor.tracking.Webbug
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import talnolor.PushCenterMainScreen
import talnolor.PushMessageAdapter
import talnolor.PushMessageItem
import talnolor.Timestamp
import talnolor.WebViewFactory

/**
 * A tap on a subscription's push notification starts the main activity on the push centre and
 * clears the notification; a line subscription's opens its line page.
 */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class PushNotificationTapTest {
    private val server = HciServer().start()
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    private val config = MainConfig.store.values

    private val pushCentres = ArrayList<ActivityController<TalnolorApp>>()

    /** Starts the app on the tap's intent, on the push centre, which the test's end closes. */
    private fun startOnPushCentre(tap: Intent) = startApp(server, tap).also { pushCentres += it }.get()

    @After
    fun stop() {
        // closing the push centre ends its update from the push server, which a later one would
        // join; the device's registration goes with its server
        pushCentres.forEach { it.pause().stop().destroy() }
        repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
        app.getSharedPreferences("com.google.android.c2dm", 0).edit().clear().commit()
        // the trip alarms' subscription and events go with their database
        PushDatabase.INSTANCE?.close()
        PushDatabase.INSTANCE = null
        MainConfig.store.values = config
        Thread.setDefaultUncaughtExceptionHandler(handler)
        server.stop()
        Webbug.disableTracking()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** Delivers a push message of the type and answers its notification's tap. */
    private fun tapOnMessage(type: String) =
        tapOn(mapOf("appInfo" to "x", "title" to "Delay", "message" to "Train 12 is 10 minutes late", "sid" to "42", "type" to type))

    // delivered as the messaging service gets it
    private fun deliver(message: Map<String, String>) =
        Robolectric.buildService(TalnolorMessagingService::class.java).create().get().onMessageReceived(RemoteMessage.Builder("app").setData(message).build())

    private fun tapOn(message: Map<String, String>): Intent {
        deliver(message)
        val tap = shadowOf(notifications.allNotifications.single().contentIntent)
        assertTrue(tap.isActivityIntent)
        assertEquals(TalnolorApp::class.java.name, tap.savedIntent.component!!.className)
        return tap.savedIntent
    }

    @Test
    fun tapOpensThePushCentre() {
        val failures = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> failures += e }
        val activity = startOnPushCentre(tapOnMessage("0"))
        assertTrue(navigation(activity).currentFragment() is PushCenterMainScreen)
        assertEquals(0, notifications.allNotifications.size)
        // the push centre handles the tap's subscription on a thread of its own
        assertEquals(emptyList<Throwable>(), failures)
    }

    // a line subscription's message opens the line page of the on-time stack with that subscription
    @Test
    fun lineMessageTapOpensTheLinePage() {
        val activity = startApp(server, tapOnMessage("2")).get()
        val page = navigation(activity).currentFragment() as WebViewFactory
        assertEquals("42", page.subscriptionId)
    }

    // A device subscribed to RE 1 leaving Central Station at 08:00, which runs late in the
    // stand-in's network: the push server's message of the delay.
    private fun tripAlarmMessage(): Map<String, String> {
        MainConfig.store.values = MainConfig.store.values + ("HCI_URL" to server.url()) + ("PUSH_MODES" to "1")
        // the connection as a search found it
        val time = DateTime(ZonedDateTime.of(2026, 3, 16, 8, 0, 0, 0, ZoneId.systemDefault()))
        val request = ConnectionRequest2(Location("Central Station", LocationType.STATION, extId = "8600001"), Location("Airport", LocationType.STATION, extId = "8600004"), time.toLocalDateTime())
        val connection = runBlocking { ConnectionLoader.load(app, "R|20260316|0/480/0/2") }
        val handler = DefaultPushRegistrationHandler()
        runBlocking { handler.sendRegistrationToServer(app, handler.getServerKey(app), "token-1", false) }
        app.getSharedPreferences("com.google.android.c2dm", 0).edit().putBoolean("registered_on_server", true).commit()
        runBlocking { PushSubscriber(app).subscribe(ConnectionPushAbo(connection, request)) }
        return server.pushMessages().single().value
    }

    // the message's tap opens the subscription's messages (an earlier one of it too), those of no
    // other subscription
    @Test
    fun aTripAlarmsMessageTapShowsItsMessages() {
        val message = tripAlarmMessage()
        deliver(mapOf("appInfo" to "x", "message" to "Bus 5 is cancelled", "sid" to "7", "type" to "0"))
        deliver(message)
        app.getSystemService(NotificationManager::class.java).cancelAll()
        val activity = startOnPushCentre(tapOn(message))
        idleUntil { navigation(activity).currentFragment() is MessagesScreen }
        val list = navigation(activity).currentFragment()!!.requireView().findViewById<RecyclerView>(R.id.list_push_messages)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        assertEquals(2, list.adapter!!.itemCount)
        assertTrue("RE 1 to Airport departs 5 min late" in texts(list))
    }

    // with ENABLE_PUSH_LIST_OPENS_DETAILS the message's tap shows the subscription's connection,
    // loaded again from the HCI server
    @Test
    fun aTripAlarmsMessageTapShowsItsConnection() {
        val message = tripAlarmMessage()
        MainConfig.store.values = MainConfig.store.values + ("ENABLE_PUSH_LIST_OPENS_DETAILS" to "true")
        val activity = startOnPushCentre(tapOn(message))
        idleUntil { navigation(activity).currentFragment() is ConnectionDetailsScreen2 }
        val shown = (navigation(activity).currentFragment() as ConnectionDetailsScreen2).detailsViewModel.connection
        idleUntil { shown.value != null }
        assertEquals(listOf("Central Station", "Airport"), shown.value!!.run { listOf(getDepartureLocation().location.name, getArrivalLocation().location.name) })
    }

    // the message's alternatives action shows the trips of the subscription's search at its time
    @Test
    fun aTripAlarmsAlternativesActionShowsTheTripsOfItsSearch() {
        tapOn(tripAlarmMessage())
        val alternatives = notifications.allNotifications.single().actions.map { shadowOf(it.actionIntent).savedIntent }
            .single { it.action == "de.talnolor.notification.NotificationAction.SHOW_ALTERNATIVES" }
        val activity = startOnPushCentre(alternatives)
        idleUntil { navigation(activity).currentFragment() is ConnectionOverviewFragment }
        val searched = (navigation(activity).currentFragment() as ConnectionOverviewFragment).overviewViewModel.searchParams.value!!
        assertEquals(listOf("Central Station", "Airport", "08:00"), listOf(searched.start?.name, searched.target?.name, searched.requestTime.toString().substringAfter("T")))
    }

    // a tap on a message row that the list has not placed (no position, as while it updates) is
    // ignored
    @Test
    fun aTapOnAMessageRowWithoutPositionIsIgnored() {
        val taps = mutableListOf<Any>()
        val adapter = PushMessageAdapter { taps += it }
        adapter.submitList(listOf(PushMessageItem("RE 1", "late", Timestamp(java.time.Instant.EPOCH), false, null)))
        val holder = adapter.onCreateViewHolder(android.widget.FrameLayout(app), 0)
        adapter.onBindViewHolder(holder, 0)
        holder.itemView.performClick()
        assertEquals(emptyList<Any>(), taps)
    }
}
