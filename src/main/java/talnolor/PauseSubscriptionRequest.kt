/*
 * Pauses or resumes a push subscription. It looks up the subscription by aboId in PushRepository,
 * resolves its subscribed channels, and sends the pause flag through the subscription service,
 * returning that service's Boolean result.
 */
package talnolor

import android.content.Context
import de.talnolor.common.R
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.push.PushRepository

class PauseSubscriptionRequest(
    val context: Context,
    val userId: String,
    val paused: Boolean,
    val aboId: String?
) :
    PushRequest.PushAction<Boolean> {
    override suspend fun run(): Boolean {
        // aboId must be non-null or the !! throws; a missing subscription, or one that is not an
        // IntervalPushAbo, throws PushException with code -4 and the snooze-failure message.
        val abo = PushRepository.withInstance { repository ->
            val aboWithType = repository.findAbo(aboId!!)
            if (aboWithType is IntervalPushAbo) aboWithType else null
        } ?: throw PushException(
            -4,
            context.getString(R.string.haf_error_push_snooze_today_failed)
        )
        val channels = PushChannelRepository.getChannelsByIds(
            context,
            abo.getSubscribedChannelIds()
        )
        return ApiClientFactory.createSubscriptionService(context)
            .pauseSubscription(userId, paused, abo, channels)
    }

    override fun cleanup() {}
}
