package de.talnolor.data.rss

import android.content.Context
import de.talnolor.common.R
import de.talnolor.net.UrlFactory
import de.talnolor.notification.registration.PushRegistrationHandler
import de.talnolor.utils.ErrorMessageFormatter
import talnolor.ErrorOutputFunction
import talnolor.ErrorPolicy
import talnolor.PushException
import talnolor.PushSubscriptionManager
import java.util.concurrent.CancellationException

/**
 * Updates remote settings on the RSS server for the given channel.
 * Returns an error message to be shown to the user or null if successful.
 */
object RssChannelUpdater {
    suspend fun updateChannel(channel: RssChannel, context: Context, delete: Boolean): String? {
        val title: String
        // add/update & prepare for adding title
        try {
            // Channels with a push id are only sent a test message and return no feed title, so an
            // empty title is stored below.
            if (channel.pushId.isNotEmpty()) {
                val userId = PushRegistrationHandler.getInstance().getUserId(context)
                PushSubscriptionManager.sendTestMessage(context, userId, channel.pushId)
                title = ""
            } else {
                val url = UrlFactory.localizeUrl(context, channel.url)
                // the push server's channel for the feed: its id is what is stored for the channel
                title = PushSubscriptionManager.addRssFeed(context, url, delete).id
            }
        } catch (e: PushException) {
            // Push errors get their own user-facing text and are never rethrown.
            return ErrorMessageFormatter.formatErrorForOutput(context, e).toString()
        } catch (e: Exception) {
            val block = ErrorOutputFunction(context, e)
            // exceptions that are not to be handled here are passed on
            if (!ErrorPolicy.isRecoverable(e)) {
                throw e
            }
            return block.invoke(e)?.toString()
        }

        // store title
        try {
            RssRepository.instance.updateChannelTitle(channel.id, title)
        } catch (e: Exception) {
            // Cancellation must reach the calling coroutine rather than being reported as a store
            // error.
            if (e is CancellationException) {
                throw e
            }
            return context.getString(R.string.haf_error_rss_store_error, channel.name)
        }
        return null
    }
}
