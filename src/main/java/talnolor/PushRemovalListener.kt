package talnolor

import android.content.Context

/**
 * The answer to "remove push data": yes withdraws the push agreement, then the row is bound again.
 */
class PushRemovalListener(
    private val item: SettingsFragment.PushConsentItem,
    private val actionContext: ActionContext
) : YesOrNoListener {
    override fun onResult(yes: Boolean) {
        val context = item.fragment.context ?: return
        if (yes) {
            context.getSharedPreferences(PushConsentStatus.PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(PushConsentStatus.KEY, false).apply()
            actionContext.run()
        }
    }
}
