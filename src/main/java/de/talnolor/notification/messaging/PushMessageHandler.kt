/*
 * Turns an incoming push data map into a system notification and then refreshes the subscription
 * state the message belongs to. onMessage first hands the raw map to an optional service. Only
 * when push is enabled and the map has an "appInfo" key does it build the notification: title,
 * text, a tap target chosen by the message type, extra action buttons, and the id taken from
 * createdAt. After posting, it either refreshes all subscriptions or stores the message for one
 * numeric subscription and refreshes just that one. MessageCallback relays the outcome of those
 * refreshes to the listener.
 */
package de.talnolor.notification.messaging

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.data.PushAbo
import de.talnolor.data.PushEvent
import de.talnolor.data.push.PushRepository
import de.talnolor.data.rss.RssRepository
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.livedata.postEvent

import talnolor.BigTextNotificationStyle
import talnolor.CompatBuilderHolder
import talnolor.FeatureFlags
import talnolor.PushAboManager
import talnolor.PushEvents
import talnolor.Timestamp
import talnolor.TrmServiceProvider
import talnolor.TypedParams
import talnolor.ViewCallback
import java.time.Instant
import kotlinx.coroutines.runBlocking

class PushMessageHandler(private val context: Context, private val listener : PushMessageProcessingListener) {

    fun onMessage(data: Map<String, String>) {
        // runCatching swallows any exception from the optional service, so a failure there never
        // stops the notification from being built; when getService returns null nothing is
        // forwarded.
        runCatching {
            TrmServiceProvider.getService()?.onFirebaseMessageReceived(context, data)
        }
        // If push is disabled or the map has no "appInfo" key, nothing is shown and the listener
        // only gets onError.
        if (MainConfig.instance.isPushEnabled() && data.containsKey("appInfo")) {
            val typedParams = TypedParams(data)
            val params = typedParams.params
            // The title is read from the raw map, but the message and sid below are read from the
            // parsed params.
            val title: String = data["title"] ?: context.getString(R.string.haf_app_name)


            val builder: CompatBuilderHolder = CompatBuilderHolder(
                context,
                "de.talnolor.android.basis.notification.standardchannel"
            )
            // The sound is dropped only when FORCE_CLOUD_LOGIN is on and "nosound" is exactly "1";
            // any other value or a missing key gives sound, vibration and lights together.
            builder.setDefaults(
                if (MainConfig.instance.getBoolean("FORCE_CLOUD_LOGIN", false)
                    && "1" == data["nosound"]
                ) Notification.DEFAULT_LIGHTS
                else Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS
            )
            builder.contentTitle = CompatBuilderHolder.limitCharSequence(title)
            val message = params["message"]
            val bigText = BigTextNotificationStyle()
            bigText.text = CompatBuilderHolder.limitCharSequence(message)
            builder.contentText = CompatBuilderHolder.limitCharSequence(message)
            builder.notification.icon = R.drawable.haf_push_info_icon
            builder.category = Notification.CATEGORY_ALARM
            builder.setFlag(Notification.FLAG_AUTO_CANCEL, true)
            builder.setStyle(bigText)
            val sid = params["sid"]
            // createdAt serves as both the notification id and the request code of every
            // PendingIntent, so a later message with the same createdAt replaces the earlier
            // notification.
            val notificationId = typedParams.createdAt

            val intent = Intent()
            intent.putExtra(PushAbo.INTENT_EXTRA_SID, sid)
            intent.putExtra("notification_id", notificationId)

            // The message type decides which screen the notification opens
            var action = "de.talnolor.notification.NotificationAction.SHOW_PUSH_CENTER"
            // For example, typeId 3 opens connection details unless its flag is turned off (it
            // defaults to true), while typeId 0 opens them only when its flag is turned on (it
            // defaults to false).
            when(typedParams.typeId){
                0 -> {
                    action = "de.talnolor.notification.NotificationAction.SHOW_SUBSCRIPTION_MESSAGES"
                    if(MainConfig.instance.getBoolean("ENABLE_PUSH_LIST_OPENS_DETAILS", false)){
                        action = "de.talnolor.notification.NotificationAction.SHOW_CONNECTION_DETAILS"
                    }
                }
                1 ->{
                    action = "de.talnolor.notification.NotificationAction.SHOW_RSS_NOTIFICATION"
                }
                2 -> {
                    action = "de.talnolor.notification.NotificationAction.SHOW_LINE_NOTIFICATION"
                }
                3 -> {
                    action = "de.talnolor.notification.NotificationAction.SHOW_SUBSCRIPTION_MESSAGES"
                    if(MainConfig.instance.getBoolean("ENABLE_PUSH_LIST_INTERVALL_OPENS_OVERVIEW", true)){
                        action = "de.talnolor.notification.NotificationAction.SHOW_CONNECTION_DETAILS"
                    }
                }
                4, 5 -> action = "de.talnolor.notification.NotificationAction.SHOW_SUBSCRIPTION_MESSAGES"
            }


            intent.setClassName(context, "de.talnolor.main.TalnolorApp")
            // FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent that already
            // exists, and FLAG_IMMUTABLE keeps them from being altered by whoever fires it.
            val contentIntent = PendingIntent.getActivity(
                context, notificationId, intent.setAction(
                    action
                ), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            builder.contentIntent = contentIntent
            val sidStr = params["sid"]
            // The sid must be digits with an optional leading plus: "42" and "+42" pass, "4,5"
            // does not. Only then are the show button and, for typeId 3, the pause-today button
            // added.
            if (sidStr != null && sidStr.matches("\\+?\\d+".toRegex())) {
                builder.addAction(
                    0,
                    context.getString(R.string.haf_push_notification_show),
                    contentIntent
                )
                if(typedParams.typeId == 3){
                    // The pause action is a broadcast to the receiver and carries the sid and
                    // notification id, so the receiver knows which subscription and notification
                    // to act on.
                    builder.addAction(
                            0,
                            context.getString(R.string.haf_push_notification_pause_today),
                            PendingIntent.getBroadcast(
                                context,
                                notificationId,
                                Intent().apply {
                                    putExtra(PushAbo.INTENT_EXTRA_SID, params["sid"])
                                    putExtra("notification_id", notificationId)
                                }.setClassName(
                                    context,
                                    "de.talnolor.notification.service.PushNotificationReceiver"
                                ).setAction(
                                    "de.talnolor.notification.NotificationAction.PAUSE_NOTIFICATION_TODAY"
                                ),
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            ))
                }
            }
            // The alternatives button needs both flags (each defaults to true) and typeId 0; it
            // does not check the sid format, so its sid extra may be null.
            if (FeatureFlags.instance.getBoolean("PUSH_SUBSCRIPTIONS_SHOW_ALTERNATIVES_BUTTON", true)
                && FeatureFlags.instance.getBoolean("PUSH_MESSAGE_LIST_SHOW_ALTERNATIVES_BUTTON", true)
                && typedParams.typeId == 0) {
                builder.addAction(
                        0,
                        context.getString(R.string.haf_text_push_alternatives),
                        PendingIntent.getActivity(
                                context,
                                notificationId,
                                Intent().apply{
                                    setClassName(context, "de.talnolor.main.TalnolorApp")
                                    setAction("de.talnolor.notification.NotificationAction.SHOW_ALTERNATIVES")
                                    putExtra(PushAbo.INTENT_EXTRA_SID, params["sid"])
                                },
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            ))
            }
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The notification is posted before any subscription update, so it appears even if the
            // update later fails.
            notificationManager.notify(notificationId, builder.build())
            val userType = data["sid"]
            // For example, a raw "sid" of "12,+34" matches this list pattern and triggers a full
            // update, while a single "12" does not. With channel management enabled, the full
            // update happens whatever the sid is.
            if (userType != null && userType.matches("\\+?\\d+(,\\+?\\d+)+".toRegex()) || MainConfig.instance.getBoolean("PUSH_ENABLE_CHANNEL_MANAGEMENT", false)) {
                PushAboManager(context).updateSubscriptions(MessageCallback(typedParams), true)
            } else {
                val ps = params["sid"]

                if (ps != null && ps.matches("\\+?\\d+".toRegex())) {
                    val sid: String? = params["sid"]
                    if (sid == null) {
                        listener.onSuccess()
                    } else {
                        // the message joins the subscription's messages, which saveEvents stores as a whole
                        runBlocking {
                            // Reads every stored event, keeps those whose aboId equals sid, and
                            // appends one new event stamped with the current time and the message
                            // (or "" when it is absent). runBlocking holds the calling thread
                            // until the save finishes.
                            PushRepository.run { repository ->
                                repository.saveEvents(ArrayList(repository.dao.getEvents().filter { it.aboId == sid } + PushEvent(sid, Timestamp(Instant.ofEpochMilli(DateTimeUtils.getCurrentTimeMillis())), message ?: "")))
                            }
                        }
                        // The refresh starts only after the event is saved, and MessageCallback
                        // reports its outcome.
                        PushAboManager(context).updateSubscription(sid, MessageCallback(typedParams))
                    }
                } else {
                    listener.onSuccess()
                }
            }
        } else {
            listener.onError()
        }
    }

    /**
     * On success it refreshes RSS for typeId 1 and posts subscriptionUpdated with the sid when one
     * is present. Both onSuccess and onError end in listener.onSuccess, while onCancel calls the
     * listener not at all.
     */
    internal inner class MessageCallback(private val message: TypedParams) : ViewCallback {
        override fun onSuccess() {
            val sid = message.params["sid"]
            if (sid != null) {
                // type 1 is an RSS message
                if (message.typeId == 1) {
                    RssRepository.instance.refreshAsync(context, null)
                }
                PushEvents.subscriptionUpdated.postEvent(sid)
            }
            listener.onSuccess()
        }

        override fun onCancel() {}
        override fun onError(errorMessage: CharSequence?) {
            listener.onSuccess()
        }
    }


}
