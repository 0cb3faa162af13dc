/*
 * Tracks a newsalarm subscription added or deleted event, then updates the channel and returns
 * that update's result. The event is sent before the update runs.
 */
package talnolor

import android.content.Context

import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssChannelUpdater
import de.talnolor.tracking.Webbug

class RssSubscribeCoroutine(
    val subscribe: Boolean,
    val channel: RssChannel,
    val context: Context
) {
    suspend operator fun invoke(): Any? {
        Webbug.trackEvent(
            if(subscribe) "subscription-added"
            else "subscription-deleted",
            Webbug.ParamPair("type", "newsalarm")
        )

        return RssChannelUpdater.updateChannel(channel, context, true)
    }
}
