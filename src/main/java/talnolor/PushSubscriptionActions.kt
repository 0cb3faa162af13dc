package talnolor

import android.content.Context
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.push.PushDatabase
import de.talnolor.notification.registration.PushRegistrationHandler

// The push server calls that PushSubscriptionManager runs through runWithRetry, and the push
// agreement state it checks.

/** The HCI client's failure, under the name the push actions declare it. */
typealias ApiException = HciException

/** The subscriptions the push server holds, under the name the manager returns them by. */
typealias PushIdList = PushSubscriptionsResult

/** Whether the configuration asks for the user's push agreement and it has not been given. */
fun isUserAgreementRequired(context: Context): Boolean =
    MainConfig.instance.getBoolean("PUSH_USER_AGREEMENT_REQUIRED", false) && !PushConsentStatus.isAccepted(context)

/** Whether push is on: enabled in the configuration and agreed to where that is asked for. */
fun queryPushEnabled(context: Context): Boolean =
    MainConfig.instance.isPushEnabled() && !isUserAgreementRequired(context)

/** Stores the user's answer to the push agreement. */
fun setUserAcceptedAgreement(accepted: Boolean, context: Context) {
    context.getSharedPreferences(PushConsentStatus.PREFS, Context.MODE_PRIVATE).edit()
        .putBoolean(PushConsentStatus.KEY, accepted).apply()
}

/** Adds a channel for RSS feeds (FEED_RSS) to the user. */
class AddRssFeedAction(
    private val context: Context,
    private val userId: String,
    private val title: String?,
) : PushSubscriptionManager.PushAction<Channel> {
    override suspend fun execute(): Channel {
        val service = ApiClientFactory.createSubscriptionService(context)
        val language = context.getString(R.string.haf_config_language_key2)
        return service.createChannel(userId, title, arrayListOf(Channel.Type.FEED_RSS), language, PushSubscriptionManager.customerType)
    }

    override fun cleanup() {}
}

/** Reads the given subscriptions of the user from the push server. */
class ListSubscriptionIdsAction(
    private var userId: String,
    private val context: Context,
    private val subscriptionIds: List<String>,
) : PushSubscriptionManager.PushAction<PushIdList> {
    override suspend fun execute(): PushIdList {
        val service = ApiClientFactory.createSubscriptionService(context)
        return service.searchPushChannels(userId, subscriptionIds, PushSubscriptionManager.customerType)
    }

    // the registration has been renewed: the user id may have changed
    override fun cleanup() {
        userId = PushRegistrationHandler.getInstance().getUserId(context)
    }
}

/** Reads the channels of this device's user from the push server. */
class ListChannelsAction(private val context: Context) : PushSubscriptionManager.PushAction<List<Channel>> {
    override suspend fun execute(): List<Channel> {
        val service = ApiClientFactory.createSubscriptionService(context)
        return service.getUserDetails(PushRegistrationHandler.getInstance().getUserId(context))
    }

    override fun cleanup() {}
}

/** Reads the ids of all subscriptions of this device's user from the push server. */
class FetchUserIdsAction(private val context: Context) : PushSubscriptionManager.PushAction<List<String>> {
    override suspend fun execute(): List<String> {
        val service = ApiClientFactory.createSubscriptionService(context)
        return service.searchChannelInfo(PushRegistrationHandler.getInstance().getUserId(context))
    }

    override fun cleanup() {}
}

/** Snoozes a stored interval subscription for today (or ends the snooze) on its channels. */
class SnoozePushTask(
    private val context: Context,
    private val pushId: String,
    private val snooze: Boolean,
    private val subscriptionId: String,
) : PushSubscriptionManager.PushAction<Boolean> {
    override suspend fun execute(): Boolean {
        val abo = PushDatabase.getDatabase(context).getPushDao().getAbo(subscriptionId) as? IntervalPushAbo
            ?: throw PushException(-4, context.getString(R.string.haf_error_push_snooze_today_failed))
        val channels = ChannelStorage.getChannelsByIds(context, abo.subscribedChannelIds)
        val service = ApiClientFactory.createSubscriptionService(context)
        return service.updateSubscription(pushId, snooze, abo, channels)
    }

    override fun cleanup() {}
}
