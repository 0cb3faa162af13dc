/*
 * Subscribes a push subscription in a fixed order. It checks setup and user agreement, makes sure
 * the device is registered on the server, and rejects duplicates. It gives a new subscription
 * without channels the user's default channel, calls updateBaimEnabled, then runs the subscribe
 * call through runWithRetry. SubscribeCallback makes the service call and stores the returned id
 * on the subscription. Its cleanup resets the channel list to the user's channel. Failures are
 * thrown as PushException with distinct codes.
 */
package talnolor

import android.content.Context
import de.talnolor.common.R
import de.talnolor.data.BarrierfreeRequestHolder
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.PushAbo
import de.talnolor.data.push.PushRepository
import de.talnolor.notification.registration.PushRegistrationHandler

class SubscribeCoroutine(
    private val context: Context,
    private val subscription: PushAbo,
) {
    suspend fun invoke() {
        PushSubscriptionManager.requireSetUpFor(context)
        PushSubscriptionManager.requireUserAgreement(context, "subscribe called without user agreement. Please use runIfUserHasAgreed instead.")

        val handler = PushRegistrationHandler.getInstance()
        // Registration is attempted only when it is missing. The check below reads the state
        // again, so a failed update still ends in an exception.
        if (!handler.isRegisteredOnServer(context)) {
            handler.updateServerRegistration(context, true)
        }
        if (!PushRegistrationHandler.getInstance().isRegisteredOnServer(context)) {
            throw PushException(
                -3,
                context.getString(R.string.haf_error_push_reg_title)
            )
        }

        // prevent duplicates
        val pushRepository = PushRepository.getInstance()
        // Only ConnectionPushAbo and IntervalPushAbo are compared against stored subscriptions;
        // any other type counts as not a duplicate.
        val duplicate = when (subscription) {
            is ConnectionPushAbo -> pushRepository.dao.hasEquivalentConnectionAbo(
                subscription.id,
                subscription.checksum,
                subscription.checksumAnyDay,
                weekdaysToString(subscription.selectedWeekdays)
            )
            is IntervalPushAbo -> pushRepository.hasEquivalentAbo(context, subscription)
            else -> false
        }

        if (duplicate) {
            throw PushException(
                -8,
                context.getString(R.string.haf_error_push_duplicate)
            )
        }

        val userId = PushRegistrationHandler.getInstance().getUserId(context)

        // activate subscription for specified default channel if recipient list was not
        // explicitly specified by the subscription
        if (subscription.id.isEmpty()
            && subscription.subscribedChannelIds.isEmpty()
        ) {
            val channel = getChannelForUser(userId)
            // If the user has no channel, the list is set to empty rather than left unset.
            val channels = if (channel == null) {
                mutableListOf()
            } else {
                mutableListOf(channel.id)
            }
            subscription.subscribedChannelIds = channels
        }

        PushSubscriptionManager.updateBaimEnabled(context, subscription as? BarrierfreeRequestHolder)

        // userId is read once here, so every retry attempt subscribes with the same id.
        PushSubscriptionManager.runWithRetry(context, SubscribeCallback(context, subscription, userId))
    }

    private class SubscribeCallback(
        private val context: Context,
        private val subscription: PushAbo,
        private val userId: String) : PushSubscriptionManager.PushAction<Unit>
    {
        /**
         * Resolves the channel ids to channels on each attempt, then writes the id returned by the
         * server into the subscription, which changes the caller's object.
         */
        override suspend fun execute() {
            val list = getChannelsByIds(context, subscription.subscribedChannelIds)
            val service = ApiClientFactory.createSubscriptionService(context)
            subscription.id = service.subscribe(userId, subscription, list)
        }

        /**
         * Replaces the channel list with just the user's channel, or an empty list, which drops
         * any recipients set earlier.
         */
        override fun cleanup() {
            subscription.subscribedChannelIds = getChannelForUser(userId)
                ?.let {
                     mutableListOf(it.id)
                } ?: mutableListOf()
        }
    }

}
