/*
 * Handles a notification action for a push subscription. It looks the subscription up by id in
 * PushRepository and, depending on the action string, posts a runnable to the UI thread that opens
 * the connection details, the subscription messages or the alternatives. A subscription that
 * cannot be found, or an action string that matches none of the three, posts nothing.
 */
package talnolor

import de.talnolor.data.push.PushRepository
import de.talnolor.utils.AppUtils

class PushActionRunnable(@JvmField val mqttProvider: Any, @JvmField val aboId: Any, @JvmField val action: Any, @JvmField val type: Int) : Runnable {
    override fun run() {
        // The arguments are the screen, the abo id and the action string (type 1). A wrong
        // argument type throws ClassCastException.
        when (type) {
            else -> {
                val e = mqttProvider as PushCenterMainScreen
                val abo = PushRepository.getInstance().findAbo((aboId as String))
                if (abo != null) {
                    when (action as String) {
                        "de.talnolor.notification.NotificationAction.SHOW_CONNECTION_DETAILS" -> {
                            AppUtils.runOnUiThread(FragmentLaunchRunnable(e, abo))
                        }

                        "de.talnolor.notification.NotificationAction.SHOW_SUBSCRIPTION_MESSAGES" -> {
                            AppUtils.runOnUiThread(SubscriptionMessagesRunnable(1, e, abo))
                        }

                        "de.talnolor.notification.NotificationAction.SHOW_ALTERNATIVES" -> {
                            // The alternatives are posted only while the screen has a context;
                            // otherwise nothing happens.
                            val context = e.context
                            if (context != null) {
                                AppUtils.runOnUiThread(AboLoaderRunnable(e, abo, context))
                            }
                        }
                    }

                }
            }
        }
    }
}
