package talnolor

import android.content.Context
import android.os.Build
import de.talnolor.notification.registration.PushRegistrationHandler

/**
 * Registers this device on the push server: a user (created on first use, its id kept as
 * "dm_user_id"; again when the server no longer knows it) with one Android channel whose address
 * is the device's messaging token. A stored channel of the user is updated with the current token;
 * otherwise a channel is created.
 */
open class DefaultPushRegistrationHandler : PushRegistrationHandler() {

    override fun getServerKey(context: Context): String = getUserId(context)

    override suspend fun sendRegistrationToServer(context: Context, key: String, deviceRegistrationID: String, old: Boolean): Boolean {
        return try {
            // A user the push server no longer knows is created anew. The server is asked directly
            // rather than through the manager's retry, which would register again from here.
            val known = key.isNotEmpty() && try {
                PushSubscriptionManager.updateUser(context, key, old)
            } catch (e: PushException) {
                if (e.code != -9) throw e
                false
            }
            var userId = key
            if (!known) {
                userId = PushSubscriptionManager.createUser(context, old)
                context.getSharedPreferences("com.google.android.c2dm", Context.MODE_PRIVATE).edit()
                    .putString("dm_user_id", userId).apply()
            }
            val channels = ApiClientFactory.createSubscriptionService(context).getUserDetails(userId).toMutableList()
            val stored = ChannelStorage.getChannelForUser(userId)
            var channel = channels.firstOrNull { it.id == stored?.id }
                ?: PushSubscriptionManager.createChannel(context, userId, Build.MODEL, old).also { channels.add(it) }
            channel.address = deviceRegistrationID
            channels.remove(channel)
            channel = PushSubscriptionManager.updateChannel(context, userId, channel, old)
            channels.add(channel)
            ChannelStorage.storeChannelForUser(userId, channel)
            saveChannels(context, channel, channels)
            true
        } catch (e: Exception) {
            false
        }
    }

    /** Keeps the device's channel as the app's channel list. */
    protected open fun saveChannels(context: Context, deviceChannel: Channel, userChannels: List<Channel>) {
        ChannelStorage.saveChannels(context, listOf(deviceChannel))
    }
}
