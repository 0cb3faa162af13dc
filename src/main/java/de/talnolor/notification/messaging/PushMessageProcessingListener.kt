package de.talnolor.notification.messaging

/**
 * Told once when [PushMessageHandler] has finished with a push message.
 */
interface PushMessageProcessingListener {
    fun onSuccess()

    fun onError()
}
