/*
 * Shows an optional alert for a subscription message and, for abo subscriptions, then inserts a
 * push-interval editor into the fragment's navigator. The alert's answer only gates that
 * navigation step, and a message without text skips the alert entirely.
 */
package talnolor

import de.talnolor.android.R
import de.talnolor.utils.Text
import de.talnolor.utils.concurrency.DialogResult
import de.talnolor.utils.concurrency.alert

internal suspend fun intervalAboSetup(fragment: ConnectionOverviewScreen, dialogData: SubscriptionMessage) {
    val title = dialogData.message
    var result: DialogResult? = null
    // With no message text, no alert is shown and result stays null, which the check below treats
    // as not declined.
    if (title != null) {
        result = alert(
            fragment.requireContext(),
            Text.FromResource(R.string.haf_pushdialog_set_commuter_alert),
            title,
            positiveButtonText = Text.FromResource(R.string.haf_ok),
            negativeButtonText = if (dialogData is SubscriptionMessage.AboSubscriptionMessage) Text.FromResource(
                R.string.haf_cancel
            ) else null
        )
    }
    // Only an explicit negative answer stops navigation; other message types never navigate.
    if (dialogData is SubscriptionMessage.AboSubscriptionMessage && result != DialogResult.NEGATIVE) {
        FragmentNavigator.getNavigator(fragment).insert(
            PushIntervalFragment().also {
                PushEditScreen.setSubscriptionArguments(
                    it,
                    fragment.requireActivity(),
                    dialogData.pushAbo,
                    true,
                    null,
                    false
                )
            },
            7
        )
    }
}
