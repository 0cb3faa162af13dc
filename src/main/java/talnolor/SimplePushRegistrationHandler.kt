/*
 * Registers the device for push on the server, reusing an existing channel where it can.
 * changeRegistrationOnServer wraps updateRegistrationOnServer and turns any exception into false.
 * With a known user ID, the user is updated first, a channel is picked from the server list, then
 * updated or created, registered and cached locally. Without one, a new user and a channel for it
 * are created and cached instead.
 */
package talnolor

import android.content.Context
import de.talnolor.data.push.PushDataProvider
import de.talnolor.notification.registration.PushRegistrationHandler

class SimplePushRegistrationHandler : PushRegistrationHandler() {

    override suspend fun changeRegistrationOnServer(
        context: Context,
        userId: String?,
        channelName: String?,
        enabled: Boolean,
    ): Boolean {
        return try {
            updateRegistrationOnServer(context, userId, channelName, enabled)
        } catch (e: Exception) {
            false
        }
    }

    override fun getServerKey(context: Context): String? {
        return PushPreferences.get(context, "dm_user_id")
    }

    suspend fun updateRegistrationOnServer(
        context: Context,
        userId: String?,
        channelName: String?,
        enabled: Boolean,
    ): Boolean {
        // A null or empty user ID counts as no user and leads to the create path at the end.
        if (userId != null && userId.length != 0) {
            if (!PushSubscriptionManager.updateUser(context, userId, enabled)) {
                return false
            }
            // Mutable because the chosen channel is swapped for the saved one before the list is
            // cached.
            val listChannels: MutableList<Channel> = PushSubscriptionManager.listChannels(context)
            val channelForUser = ChannelStorage.getChannelForUser(userId)

            // Prefer the channel stored for this user
            var channel: Channel? = null
            if (channelForUser != null) {
                for (candidate in listChannels) {
                    if (channelForUser.id == candidate.id) {
                        channel = candidate
                        break
                    }
                }
            }

            // Otherwise take the only Android channel, if there is exactly one
            var user: Channel? = null
            // The labelled break skips assigning user when a second Android channel turns up, so
            // two Android channels with no stored-ID match leave user null.
            singleAndroid@ do {
                if (channel == null) {
                    for (candidate in listChannels) {
                        if (candidate.platform == Channel.Platform.ANDROID) {
                            if (channel == null) {
                                channel = candidate
                                continue
                            }
                            break@singleAndroid
                        }
                    }
                }
                user = channel
            } while (false)

            // Otherwise look for an Android channel with the stored channel's name
            if (user == null && channelForUser != null) {
                for (candidate in listChannels) {
                    if (candidate.platform == Channel.Platform.ANDROID && channelForUser.name == candidate.name) {
                        user = candidate
                        break
                    }
                }
            }

            val savedChannel: Channel
            if (user != null) {
                // Removed so the cached list ends up with the saved version instead of the old
                // one.
                listChannels.remove(user)
                if (channelName != null) {
                    user.name = channelName
                }
                // The description comes from the locally stored channel, overriding the server's
                // value.
                if (channelForUser != null) {
                    user.description = channelForUser.description
                }
                savedChannel = PushSubscriptionManager.updateChannel(context, userId, user, enabled)
            } else {
                savedChannel = PushSubscriptionManager.createChannel(context, userId, channelName, enabled)
            }
            listChannels.add(savedChannel)
            val arrayList = ArrayList<String>()
            arrayList.add(savedChannel.id)
            // Only the saved channel's ID is registered with the channel store.
            PushDataProvider.getInstance().channelStore.registerChannels(arrayList)
            ChannelStorage.storeChannelForUser(userId, savedChannel)
            ChannelStorage.saveChannels(context, listChannels)
            return true
        }
        val strCreateUser = PushSubscriptionManager.createUser(context, enabled)
        // The new user ID goes to shared preferences via apply, so the write is persisted
        // asynchronously while the channel is created.
        context.getSharedPreferences("com.google.android.c2dm", 0).edit().putString("dm_user_id", strCreateUser).apply()
        val channelCreateChannel = PushSubscriptionManager.createChannel(context, strCreateUser, channelName, enabled)
        val arrayList3 = ArrayList<Channel>()
        arrayList3.add(channelCreateChannel)
        ChannelStorage.storeChannelForUser(strCreateUser, channelCreateChannel)
        ChannelStorage.saveChannels(context, arrayList3)
        return true
    }
}
