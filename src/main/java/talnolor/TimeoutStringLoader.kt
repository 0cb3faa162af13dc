/*
 * Fetches a string through a subscription service with its timeout set to 5000, passing url, token
 * and the channel id that ChannelStorage holds for url. A missing channel throws, and cleanup does
 * nothing.
 */
package talnolor

import android.content.Context

class TimeoutStringLoader(val context: Context, val url: String, val token: String) : PushAction<String> {
    override fun cleanup() {

    }

    override suspend fun execute(): String {
        val channel = ChannelStorage.getChannelForUser(url)!!
        val channelId = channel.channelId
        val service = ApiClientFactory.createSubscriptionService(context).apply {
            timeout = 5000L
        }
        return service.fetch(url, channelId, token)
    }

}
