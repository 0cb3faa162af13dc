/*
 * Wraps the push server's subscription service behind one singleton. Most operations first run the
 * same guards in order: requireSetUp for the config flag, requireUserAgreement, and usually
 * ensureRegistration. Each guard throws a PushException with a negative code before any network
 * call. The operation then builds a fresh service from ApiClientFactory and calls it. Calls that
 * can fail on a stale push id are wrapped as PushAction objects and sent through runWithRetry,
 * which re-registers and repeats the action once. The only shared state is customerType, which is
 * read from config once; runIfUserHasAgreed is the UI entry that shows the agreement dialog or the
 * notification permission request.
 */
package talnolor

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.WorkerThread
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.data.PushAbo
import de.talnolor.data.Subscription
import de.talnolor.data.push.PushDatabase
import de.talnolor.notification.registration.PushRegistrationHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Being an object, it computes customerType once, when the object is first used, and reads every
 * other value anew on each call.
 */
object PushSubscriptionManager {

    // customer type from the config, null if it is not set
    @JvmField
    val customerType: String? = MainConfig.instance.settings
        .getString("PUSH_CUSTOMER_TYPE", "")
        .takeIf { it.isNotEmpty() }

    /**
     * Removes all push subscriptions of the local device.
     *
     * @throws PushException when the call to the push server fails.
     */
    suspend fun removeAllSubscriptions(applicationContext: Context) {
        // fetchUserIds already applies the set-up and agreement guards, and it returns an empty
        // list when push is disabled, so in that case nothing is sent to the server.
        val ids = fetchUserIds(applicationContext)
        if (ids.isEmpty()) {
            return
        }

        // The user id is read only after the list proved non-empty; deleteSubscriptions then
        // repeats the guards and also demands registration with postpone false.
        val userId = PushRegistrationHandler.getInstance()
            .getUserId(applicationContext)
        deleteSubscriptions(applicationContext, userId, ids)
    }

    @WorkerThread
    suspend fun createUser(applicationContext: Context, postpone: Boolean): String {
        // Guards run in a fixed order: config flag, then agreement, then registration. With
        // postpone true, ensureRegistration lets the call go on even when push is disabled.
        requireSetUp(context = applicationContext)
        requireUserAgreement(applicationContext, "createUser called without user agreement.")
        ensureRegistration(applicationContext, postpone)

        val service = ApiClientFactory.createSubscriptionService(applicationContext)
        return service.createUser()
    }

    @WorkerThread
    @Throws(Exception::class)
    suspend fun deleteChannel(applicationContext: Context, userId: String, channelId: String): Boolean {
        requireSetUp(context = applicationContext)
        requireUserAgreement(applicationContext, "deleteChannel called without user agreement.")

        // Only failures inside the try are wrapped into a plain Exception with the original as
        // cause. The PushExceptions from the guards above escape unwrapped, so callers can still
        // read their codes.
        return try {
            val service = ApiClientFactory.createSubscriptionService(applicationContext)
            service.deleteChannel(userId, channelId)
        } catch (exception: Exception) {
            throw Exception("Push channel deletion failed", exception)
        }
    }

    @WorkerThread
    @Throws(Exception::class)
    suspend fun createChannel(
        applicationContext: Context,
        userId: String,
        title: String?,
        postpone: Boolean
    ): Channel {
        requireSetUp(context = applicationContext)
        requireUserAgreement(applicationContext, "createChannel called without user agreement.")
        ensureRegistration(applicationContext, postpone)

        return try {
            val service = ApiClientFactory.createSubscriptionService(applicationContext)
            // The channel types come from the current config flags on every call, and the language
            // comes from a resource string; customerType is passed even when it is null.
            val types = buildDefaultChannels()
            val language = applicationContext.getString(R.string.haf_config_language_key2)
            service.createChannel(userId, title, types, language, customerType)
        } catch (exception: Exception) {
            throw Exception("Push channel creation failed", exception)
        }
    }

    @WorkerThread
    @Throws(PushException::class)
    suspend fun addRssFeed(applicationContext: Context, title: String?, postpone: Boolean): Channel {
        // Flag 16 is the same flag that adds FEED_RSS in buildDefaultChannels, so this call is
        // refused with code -4 when RSS feeds are off in config.
        requireSetUp(16, applicationContext)
        requireUserAgreement(applicationContext, "addRSSFeed called without user agreement. Please use runIfUserHasAgreed instead.")

        // registers on the push server if that has not happened yet
        val registrationHandler = PushRegistrationHandler.getInstance()
        if (!registrationHandler.isRegisteredOnServer(applicationContext)) {
            registrationHandler.updateServerRegistration(applicationContext, postpone)
        }

        // Registration is checked again after the update attempt. If the device is still not
        // registered on the server, the method fails with code -3 instead of sending the request
        // without a valid user.
        if (!PushRegistrationHandler.getInstance().isRegisteredOnServer(applicationContext)) {
            throw PushException(
                -3,
                applicationContext.getString(R.string.haf_error_push_reg_title)
            )
        }

        val userId = PushRegistrationHandler.getInstance().getUserId(applicationContext)

        // An AddRssFeedAction that fails with code -10 or -9 is re-run once after re-registration;
        // any other PushException reaches the caller.
        return runWithRetry(applicationContext, AddRssFeedAction(applicationContext, userId, title))
    }

    @WorkerThread
    suspend fun deleteSubscriptions(
        applicationContext: Context, userId: String, ids: Iterable<String>
    ) {
        requireSetUp(context = applicationContext)
        // A missing agreement is reported with the not-set-up text, not a dedicated agreement
        // message.
        requireUserAgreement(applicationContext, applicationContext.resources.getString(R.string.haf_error_push_not_set_up))
        ensureRegistration(applicationContext, false, "unsubscribe called when registration on server is not allowed.")

        val service = ApiClientFactory.createSubscriptionService(applicationContext)
        service.deleteSubscriptions(userId, ids)
    }

    @WorkerThread
    @Throws(Exception::class)
    suspend fun updateChannel(
        applicationContext: Context,
        userId: String,
        channel: Channel,
        postpone: Boolean = false
    ): Channel {
        requireSetUp(context = applicationContext)
        requireUserAgreement(applicationContext, "updateChannel called without user agreement.")
        ensureRegistration(
            applicationContext,
            postpone,
            applicationContext.getString(R.string.haf_error_push_reg_postponed)
        )

        // The passed channel is changed in place, so its old types, language and customer entry
        // are replaced even if the server call below fails.
        channel.types = buildDefaultChannels()

        // language key is that of the application language
        channel.language = applicationContext.getString(R.string.haf_config_language_key2)

        // set correct customer type
        val settings = channel.customers.toMutableList()
        // Only the first CUSTOMER_TYPE item is removed. For example, customers [A, CUSTOMER_TYPE
        // x] with customerType y becomes [A, CUSTOMER_TYPE y]; with customerType null it becomes
        // [A].
        settings.firstOrNull { it.kind == Channel.Item.Kind.CUSTOMER_TYPE }
            ?.let(settings::remove)
        if (!customerType.isNullOrEmpty()) {
            settings.add(
                Channel.Item(
                    Channel.Item.Kind.CUSTOMER_TYPE,
                    customerType
                )
            )
        }
        channel.customers = settings

        return try {
            val service = ApiClientFactory.createSubscriptionService(applicationContext)
            service.updateChannel(userId, channel)
        } catch (exception: Exception) {
            throw Exception("Push channel update failed", exception)
        }
    }

    @WorkerThread
    suspend fun updateUser(applicationContext: Context, userId: String, postpone: Boolean): Boolean {
        requireSetUp(context = applicationContext)
        requireUserAgreement(applicationContext, "updateUser called without user agreement.")
        ensureRegistration(applicationContext, postpone)

        val service = ApiClientFactory.createSubscriptionService(applicationContext)
        // True only when the server echoes back the same id; any other returned value gives false
        // rather than an exception.
        return service.updateUser(userId) == userId
    }

    @WorkerThread
    suspend fun sendTestMessage(applicationContext: Context, userId: String, channelId: String): Boolean {
        requireSetUp(16, applicationContext)
        requireUserAgreement(applicationContext, applicationContext.resources.getString(R.string.haf_error_push_not_set_up))
        ensureRegistration(applicationContext, false, applicationContext.resources.getString(R.string.haf_error_push_reg_missing))

        val service = ApiClientFactory.createSubscriptionService(applicationContext)
        // The 5000 ms timeout affects only this service instance, because every call creates its
        // own.
        service.timeoutMillis = 5_000
        return service.unsubscribe(userId, channelId)
    }

    @WorkerThread
    suspend fun unsubscribe(applicationContext: Context, userId: String, channelId: String): Boolean {
        requireSetUp(context = applicationContext)
        requireUserAgreement(applicationContext, applicationContext.resources.getString(R.string.haf_error_push_not_set_up))
        ensureRegistration(applicationContext, false, "unsubscribe called when registration on server is not allowed.")

        val service = ApiClientFactory.createSubscriptionService(applicationContext)
        return service.unsubscribe(userId, channelId)
    }

    @WorkerThread
    @Throws(PushException::class)
    suspend fun unsubscribeUser(applicationContext: Context) {
        // The user id is read before the guards run, so that lookup happens even when a guard then
        // throws.
        val userId = PushRegistrationHandler.getInstance()
            .getUserId(applicationContext)

        requireSetUp(context = applicationContext)
        requireUserAgreement(applicationContext, applicationContext.resources.getString(R.string.haf_error_push_not_set_up))
        ensureRegistration(applicationContext, false, "unsubscribe called when registration on server is not allowed.")

        val service = ApiClientFactory.createSubscriptionService(applicationContext)
        service.deleteUser(userId)
    }

    @WorkerThread
    suspend fun forwardPushAboRequest(applicationContext: Context, pushAbo: PushAbo) {
        withContext(Dispatchers.IO) {
            // checks whether push is enabled
            ensureRegistration(
                applicationContext,
                false,
                applicationContext.getString(R.string.haf_error_push_reg_postponed)
            )
        }
    }

    @WorkerThread
    @Throws(PushException::class)
    suspend fun updateBaimEnabled(applicationContext: Context, subscription: Subscription?) {
        // A null subscription or a null baimCtxRecon returns early without contacting the server.
        val baimCtxRecon = subscription?.baimCtxRecon ?: return

        try {
            val pushConfigClient = ApiClientFactory.createSubscriptionService(applicationContext)
            // request the latest baim state, and update the subscriptions with the new value
            subscription.setBaimEnabled(pushConfigClient.fetchBaimEnabled(baimCtxRecon))
        } catch (parseException: Exception) {
            // Every failure, whether network or parsing, becomes code -2 with the parse message;
            // the original exception is not attached as cause.
            throw PushException(-2, applicationContext.getString(R.string.haf_error_push_parse))
        }
    }

    @WorkerThread
    suspend fun listSubscriptionIds(applicationContext: Context, userId: String, channels: List<String>): PushIdList {

        requireSetUp(context = applicationContext)
        requireUserAgreement(applicationContext, applicationContext.resources.getString(R.string.haf_error_push_not_set_up))

        // Both early exits return an empty list without a server call: first when push is
        // disabled, then when no channels are given.
        if (!isPushEnabled(applicationContext)) {
            return PushIdList.empty()
        }

        if (channels.isEmpty()) {
            return PushIdList.empty()
        }

        return try {
            runWithRetry(
                applicationContext,
                ListSubscriptionIdsAction(userId, applicationContext, channels)
            )
        } catch (exception: Exception) {
            // Wrapping hides any PushException code from runWithRetry inside the cause, so callers
            // must unwrap it to see the code.
            throw Exception("Push subscription ID list request failed", exception)
        }
    }

    /**
     * Reads all subscriptions of this device's user from the push server. The stored
     * subscriptions that the server no longer holds come back as removed.
     */
    @WorkerThread
    suspend fun loadSubscriptions(applicationContext: Context, userId: String): PushIdList {
        // The ids from fetchUserIds are passed as the channels list. When that list is empty, the
        // result has no abos, so every stored abo with an id is marked removed.
        val ids = fetchUserIds(applicationContext)
        val result = if (ids.isEmpty()) PushIdList.empty() else listSubscriptionIds(applicationContext, userId, ids)
        // The database read is moved to the IO dispatcher.
        val stored = withContext(Dispatchers.IO) { PushDatabase.getDatabase(applicationContext).getPushDao().getAll() }
        // A stored abo counts as removed when its id is non-empty and is missing from the server
        // result. Example: stored ids a and b with server ids [a] give removedAbos [b].
        result.removedAbos = stored.filter { abo -> abo.id.isNotEmpty() && result.pushAbos.none { it.id == abo.id } }
        return result
    }

    /**
     * Sends a repeating subscription to the push server again, so that its service days reach to
     * the end of the current timetable.
     */
    @WorkerThread
    suspend fun renewSubscription(applicationContext: Context, pushAbo: PushAbo): String {
        requireSetUp(context = applicationContext)
        requireUserAgreement(applicationContext, applicationContext.resources.getString(R.string.haf_error_push_not_set_up))
        // With the defaults, postpone is false, so this throws code -3 with the postponed message
        // whenever push is disabled.
        ensureRegistration(applicationContext)

        val userId = PushRegistrationHandler.getInstance().getUserId(applicationContext)
        // The channel objects for the request are looked up locally from the abo's subscribed
        // channel ids.
        val channels = ChannelStorage.getChannelsByIds(applicationContext, pushAbo.subscribedChannelIds)
        return ApiClientFactory.createSubscriptionService(applicationContext).createSubscription(userId, pushAbo, channels)
    }

    @WorkerThread
    suspend fun listChannels(applicationContext: Context): List<Channel> {
        requireSetUp(context = applicationContext)
        requireUserAgreement(applicationContext, applicationContext.resources.getString(R.string.haf_error_push_not_set_up))

        // Push being disabled is not an error here; the caller gets a fresh empty list.
        if (!isPushEnabled(applicationContext)) {
            return ArrayList()
        }

        return try {
            runWithRetry(applicationContext, ListChannelsAction(applicationContext))
        } catch (exception: Exception) {
            throw Exception("Push channel list request failed", exception)
        }
    }

    @WorkerThread
    suspend fun fetchUserIds(applicationContext: Context): List<String> {

        requireSetUp(context = applicationContext)
        requireUserAgreement(applicationContext, applicationContext.resources.getString(R.string.haf_error_push_not_set_up))

        if (!isPushEnabled(applicationContext)) {
            return listOf()
        }

        // A stale push id causes one re-registration and one repeat through runWithRetry.
        return runWithRetry(applicationContext, FetchUserIdsAction(applicationContext))
    }

    @WorkerThread
    suspend fun snoozeChannel(
        applicationContext: Context, pushId: String, channelId: String, snooze: Boolean, snoozeToday: Boolean
    ) {
        requireSetUp(context = applicationContext)
        requireUserAgreement(applicationContext, applicationContext.resources.getString(R.string.haf_error_push_not_set_up))
        ensureRegistration(applicationContext, false, applicationContext.resources.getString(R.string.haf_error_push_not_set_up))

        // snoozeToday chooses the action. When false, a global pause of pushId is sent and
        // channelId is not used. When true, only channelId is snoozed. A false result from either
        // path becomes code -6 with the message for that path.
        if (!snoozeToday) {
            val successful =
                runWithRetry(applicationContext, GlobalPausePushTask(applicationContext, pushId, snooze))

            if (!successful) {
                throw PushException(-6, applicationContext.getString(R.string.haf_error_push_global_pause_failed))
            }
        } else {
            val successful =
                runWithRetry(applicationContext, SnoozePushTask(applicationContext, pushId, snooze, channelId))

            if (!successful) {
                throw PushException(-6, applicationContext.getString(R.string.haf_error_push_snooze_today_failed))
            }
        }
    }

    /**
     * Types are added in fixed order and only for enabled features. Example: with flags 1 and 16
     * enabled and ENABLE_LINE_PUSH false, the result is [DETAILS_CONNECTION, FEED_RSS]. With
     * nothing enabled, the list is empty.
     */
    fun buildDefaultChannels(): ArrayList<Channel.Type> {
        val types = ArrayList<Channel.Type>()

        if (MainConfig.instance.isEnabled(1)) {
            types.add(Channel.Type.DETAILS_CONNECTION)
        }

        if (MainConfig.instance.isEnabled(2)) {
            types.add(Channel.Type.DETAILS_INTERVAL)
        }

        if (MainConfig.instance.isEnabled(4)) {
            types.add(Channel.Type.DETAILS_JOURNEY)
        }

        if (MainConfig.instance.getBoolean("ENABLE_LINE_PUSH", false)) {
            types.add(Channel.Type.STATISTICS_LINE)
        }

        if (MainConfig.instance.isEnabled(16)) {
            types.add(Channel.Type.FEED_RSS)
        }

        return types
    }

    /**
     * Callers that pass no flag check Integer.MAX_VALUE; addRssFeed and sendTestMessage pass 16. A
     * disabled flag gives code -4.
     */
    fun requireSetUp(flag: Int = Integer.MAX_VALUE, context: Context) {
        if (!MainConfig.instance.isEnabled(flag)) {
            throw PushException(
                -4,
                context.resources.getString(R.string.haf_error_push_not_set_up)
            )
        }
    }

    /**
     * The agreement lookup runs on the IO dispatcher, and the coroutine resumes on the caller's
     * dispatcher before throwing.
     */
    suspend fun requireUserAgreement(applicationContext: Context, message: String?) {

        val agreementRequired = withContext(Dispatchers.IO) {
            isUserAgreementRequired(applicationContext)
        }

        // Code -7 carries the caller's message, which may be null.
        if (agreementRequired) {
            // user agreement not provided, exit

            // throw a push exception
            throw PushException(
                -7,
                message
            )
        }
    }

    suspend fun ensureRegistration(
        applicationContext: Context, postpone: Boolean = false,
        pushPostponedMessage: String = applicationContext.getString(R.string.haf_error_push_reg_postponed)
    ) {
        // The method throws only when push is disabled and postpone is false; with postpone true
        // it never throws. The default message is read from resources on every call, even when
        // nothing is thrown.
        if (!isPushEnabled(applicationContext) && !postpone) {
            throw PushException(
                -3,
                pushPostponedMessage
            )
        }
    }

    @WorkerThread
    suspend fun isPushEnabled(applicationContext: Context) = withContext(Dispatchers.IO) {
        queryPushEnabled(applicationContext)
    }

    fun runIfUserHasAgreed(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        activityResultLauncher: ActivityResultLauncher<Array<String>>
    ) {
        // The coroutine is tied to lifecycleOwner's lifecycleScope, so it is cancelled when that
        // owner is destroyed.
        lifecycleOwner.lifecycleScope.launch {
            // below API 33 disabled notifications only lead to a hint for the user
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                && !NotificationManagerCompat.from(context).areNotificationsEnabled()
            ) {
                // On these API levels the method stops after the snackbar: it shows no agreement
                // dialog and launches no permission request.
                WidgetNotificationHelper.showPermissionSnackbar(context)
                return@launch
            }

            val agreementRequired = withContext(Dispatchers.IO) {
                isUserAgreementRequired(context)
            }

            // The dialog's listeners store the user's answer, so the dialog only appears while no
            // agreement is recorded. Once one is, the permission request is launched directly.
            if (agreementRequired) {
                // display the user agreement
                AlertDialog.Builder(context)
                    .setMessage(context.getString(R.string.haf_push_user_agreement))
                    .setPositiveButton(R.string.haf_yes, AgreeClickListener(context, activityResultLauncher))
                    .setNegativeButton(R.string.haf_no, DeclineClickListener(context))
                    .show()
            } else {
                activityResultLauncher.launch(
                    arrayOf(
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                )
            }
        }
    }

    /**
     * Actions passed to runWithRetry must tolerate running twice: execute may run a second time
     * after cleanup.
     */
    interface PushAction<T> {
        @Throws(ApiException::class, PushException::class)
        suspend fun execute(): T

        // called before the retry after a push id has turned out to be invalid
        fun cleanup()
    }

    /**
     * Retries only on codes -10 and -9: the server registration is refreshed, the action's
     * cleanup() runs, then the same action runs again, once; an action that fails with -10 or -9
     * again passes that failure on. Code -2 is rethrown with the
     * localized parse-error message, and any other PushException passes through unchanged.
     * Exceptions that are not PushException, such as ApiException, are never caught here.
     */
    @WorkerThread
    suspend fun <T> runWithRetry(applicationContext: Context, pushTask: PushAction<T>, retry: Boolean = true): T {
        return try {
            pushTask.execute()
        } catch (pushException: PushException) {
            when (pushException.code) {
                -10,
                -9 -> {
                    // The recursive call passes retry false, which bounds the repeats to one.
                    // Trace: execute throws -9, registration is updated, cleanup runs, execute
                    // runs again; if it throws -10, retry is false and the exception is thrown.
                    if (!retry) throw pushException
                    // we do a re-registration, and we re-try via recursion
                    PushRegistrationHandler.getInstance()
                        .updateServerRegistration(applicationContext, false)
                    // cleanup runs after the registration update and before the second execute, so
                    // the action can drop state tied to the old push id.
                    pushTask.cleanup()
                    runWithRetry(applicationContext, pushTask, false)
                }

                -2 -> {
                    // The new exception replaces the original's message, and the original is not
                    // attached as cause.
                    throw PushException(-2, applicationContext.getString(R.string.haf_error_push_parse))
                }

                else -> throw pushException
            }
        }
    }

    /**
     * The listener holds whatever context runIfUserHasAgreed received, despite the field's name.
     */
    private class AgreeClickListener(val applicationContext: Context, private val notificationLauncher: ActivityResultLauncher<Array<String>>?) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, id: Int) {
            dialog.dismiss()
            // A null launcher skips the permission request; the acceptance is still stored
            // afterward.
            notificationLauncher?.launch(arrayOf(android.Manifest.permission.POST_NOTIFICATIONS))
            setUserAcceptedAgreement(true, applicationContext)
        }
    }

    private class DeclineClickListener(val applicationContext: Context) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, id: Int) {
            dialog.dismiss()
            // Declining stores false and requests no permission.
            setUserAcceptedAgreement(false, applicationContext)
        }
    }
}
