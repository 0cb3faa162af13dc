package talnolor

import de.talnolor.data.push.PushRepository
import de.talnolor.utils.AppUtils

class PushActionRunnable(@JvmField val mqttProvider: Any, @JvmField val aboId: Any, @JvmField val action: Any, @JvmField val type: Int) : Runnable {
    override fun run() {
        // Type 0 casts all three arguments for shared-element setup. Any other type reads them as
        // screen, abo id and action string. A wrong argument type throws ClassCastException.
        when (type) {
            0 -> FragmentTransitionUtils.prepareSharedElements(
                (mqttProvider as androidx.fragment.app.v.c).c_3,
                ((aboId as androidx.fragment.app.v.c)).c_3,
                (action as androidx.fragment.app.c.g).o,
                action.n
            )

            else -> {
                val e = mqttProvider as PushCenterMainScreen
                val abo = PushRepository.getInstance().findAbo((aboId as String))
                // An unknown abo id or an unlisted action does nothing.
                if (abo != null) {
                    when (action as String) {
                        "de.talnolor.notification.NotificationAction.SHOW_CONNECTION_DETAILS" -> {
                            AppUtils.runOnUiThread(FragmentLaunchRunnable(e, abo))
                        }

                        "de.talnolor.notification.NotificationAction.SHOW_SUBSCRIPTION_MESSAGES" -> {
                            AppUtils.runOnUiThread(SubscriptionMessagesRunnable(1, e, abo))
                        }

                        "de.talnolor.notification.NotificationAction.SHOW_ALTERNATIVES" -> {
                            // Alternatives need a context, so nothing is shown while the screen
                            // has none.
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
