package talnolor

import android.content.Context
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.utils.UiUtils
import kotlinx.coroutines.launch

/**
 * The answer to "remove push data": yes deletes the user's subscriptions and the user on the push
 * server and the stored push data, behind a wait dialog, then withdraws the push agreement and
 * binds the row again.
 */
class PushRemovalListener(
    private val item: SettingsFragment.PushConsentItem,
    private val actionContext: ActionContext
) : YesOrNoListener {
    override fun onResult(yes: Boolean) {
        val fragment = item.fragment
        val context = fragment.context ?: return
        if (!yes) return
        val dialog = LoadingDialog(context)
        dialog.setLoadingMessage(context.getString(R.string.haf_settings_push_remove_loading))
        dialog.show()
        fragment.lifecycleScope.launch {
            PushSyncDeleteUser(PushSync(context, fragment), object : DeleteUserCallback {
                override fun onSuccess() {
                    dialog.dismiss()
                    context.getSharedPreferences(PushConsentStatus.PREFS, Context.MODE_PRIVATE).edit()
                        .putBoolean(PushConsentStatus.KEY, false).apply()
                    actionContext.run()
                }

                override fun onError(errorMessage: CharSequence?) {
                    dialog.dismiss()
                    UiUtils.showToast(context, errorMessage)
                }
            }).deleteUser()
        }
    }
}
