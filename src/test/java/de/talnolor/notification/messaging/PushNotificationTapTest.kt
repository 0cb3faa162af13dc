package de.talnolor.notification.messaging

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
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

    @After
    fun stop() {
        Thread.setDefaultUncaughtExceptionHandler(handler)
        server.stop()
        Webbug.disableTracking()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** Shows a push message of the type and answers its notification's tap. */
    private fun tapOnMessage(type: String): Intent {
        PushMessageHandler(app, object : PushMessageProcessingListener {
            override fun onSuccess() {}
            override fun onError() {}
        }).onMessage(mapOf("appInfo" to "x", "title" to "Delay", "message" to "Train 12 is 10 minutes late", "sid" to "42", "type" to type))
        val tap = shadowOf(notifications.allNotifications.single().contentIntent)
        assertTrue(tap.isActivityIntent)
        assertEquals(TalnolorApp::class.java.name, tap.savedIntent.component!!.className)
        return tap.savedIntent
    }

    @Test
    fun tapOpensThePushCentre() {
        val failures = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> failures += e }
        val activity = startApp(server, tapOnMessage("0")).get()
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
}
