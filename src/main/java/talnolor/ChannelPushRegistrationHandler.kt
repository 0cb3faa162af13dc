package talnolor

import android.content.Context

/**
 * The registration with channel management (PUSH_ENABLE_CHANNEL_MANAGEMENT): the device's channel
 * is registered as without it, and the app keeps all of the user's channels, which the channel
 * screens let the user choose from.
 */
class ChannelPushRegistrationHandler : DefaultPushRegistrationHandler() {

    override fun saveChannels(context: Context, deviceChannel: Channel, userChannels: List<Channel>) {
        ChannelStorage.saveChannels(context, userChannels)
    }
}
