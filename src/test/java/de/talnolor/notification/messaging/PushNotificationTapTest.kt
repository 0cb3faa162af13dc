package de.talnolor.notification.messaging

import android.app.NotificationManager
import android.content.Context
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import talnolor.PushCenterMainScreen

/** A tap on a subscription's push notification starts the main activity on the push centre and clears the notification. */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class PushNotificationTapTest {
    private val server = HciServer().start()
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        Thread.setDefaultUncaughtExceptionHandler(handler)
        server.stop()
        Webbug.disableTracking()
    }

    @Test
    fun tapOpensThePushCentre() {
        val app = RuntimeEnvironment.getApplication()
        PushMessageHandler(app, object : PushMessageProcessingListener {
            override fun onSuccess() {}
            override fun onError() {}
        }).onMessage(mapOf("appInfo" to "x", "title" to "Delay", "message" to "Train 12 is 10 minutes late", "sid" to "42", "type" to "0"))
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val tap = shadowOf(notifications.allNotifications.single().contentIntent)
        assertTrue(tap.isActivityIntent)
        assertEquals(TalnolorApp::class.java.name, tap.savedIntent.component!!.className)

        val failures = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> failures += e }
        val activity = startApp(server, tap.savedIntent).get()
        assertTrue(navigation(activity).currentFragment() is PushCenterMainScreen)
        assertEquals(0, notifications.allNotifications.size)
        // the push centre handles the tap's subscription on a thread of its own
        assertEquals(emptyList<Throwable>(), failures)
    }
}
