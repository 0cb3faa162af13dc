package de.talnolor.notification.messaging

import android.app.NotificationManager
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import talnolor.AppSettings
import talnolor.ConfigStore
import talnolor.StorageUtils

/** An incoming push message is shown as a notification with its title and text. */
@RunWith(RobolectricTestRunner::class)
class PushMessageHandlerTest {
    @Test
    fun messageIsShownAsNotification() {
        val app = RuntimeEnvironment.getApplication()
        AppSettings(app, ConfigStore(app))
        StorageUtils.init(app)
        PushMessageHandler(app, object : PushMessageProcessingListener {
            override fun onSuccess() {}
            override fun onError() {}
        }).onMessage(mapOf("appInfo" to "x", "title" to "Delay", "message" to "Train 12 is 10 minutes late", "sid" to "42", "type" to "0"))
        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(1, shown.size)
        assertEquals("Delay", shown[0].extras.getCharSequence("android.title").toString())
        assertEquals("Train 12 is 10 minutes late", shown[0].extras.getCharSequence("android.text").toString())
    }
}
