package de.talnolor.firebase.messaging

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import de.talnolor.notification.messaging.PushMessageHandler
import de.talnolor.notification.messaging.PushMessageProcessingListener
import de.talnolor.notification.registration.PushRegistrationHandler

/**
 * The app's messaging service: hands each push message's data to [PushMessageHandler] and a new
 * messaging token to [PushRegistrationHandler], which registers it with the push server.
 */
class TalnolorMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        PushMessageHandler(this, object : PushMessageProcessingListener {
            override fun onSuccess() {}

            override fun onError() {}
        }).onMessage(message.data)
    }

    override fun onNewToken(token: String) {
        PushRegistrationHandler.getInstance().setRegistrationId(this, token)
    }
}
