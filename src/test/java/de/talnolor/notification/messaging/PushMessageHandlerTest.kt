/*
 * Calls PushMessageHandler.onMessage directly with a map shaped like a push payload. It then
 * checks the one notification posted, through Robolectric's shadow NotificationManager. The
 * listener's callbacks do nothing, so only the posted notification is checked.
 */
package de.talnolor.notification.messaging

import android.app.NotificationManager
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication

/** An incoming push message, in the started app, is shown as a notification with its title and text. */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class PushMessageHandlerTest {
    @Test
    fun messageIsShownAsNotification() {
        val app = RuntimeEnvironment.getApplication()
        PushMessageHandler(app, object : PushMessageProcessingListener {
            override fun onSuccess() {}
            override fun onError() {}
        }).onMessage(mapOf("appInfo" to "x", "title" to "Delay", "message" to "Train 12 is 10 minutes late", "sid" to "42", "type" to "0"))
        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(1, shown.size)
        // android.title and android.text are the Notification extras keys for the content title
        // and text.
        assertEquals("Delay", shown[0].extras.getCharSequence("android.title").toString())
        assertEquals("Train 12 is 10 minutes late", shown[0].extras.getCharSequence("android.text").toString())
    }
}
