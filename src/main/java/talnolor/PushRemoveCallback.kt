/*
 * Handles a change of the push consent setting, and acts only when the new value equals the
 * current push-enabled state. For true, it shows a loading dialog and launches a coroutine that
 * deletes the push user, reporting back through PushRemoveResultCallback. For false, it stores the
 * agreement flag and signals completion.
 */
package talnolor

import de.talnolor.android.R

class PushRemoveCallback(
    private val fragmentHolder: SettingsFragment.PushConsentItem,
    private val finishListener: CompletionListener
) : AgreementChangeListener {
    override fun onAgreementChanged(enabled: Boolean) {
        val settingsFragment = fragmentHolder.fragment
        if (enabled == NetworkUtils.isPushEnabled(settingsFragment.context)) {
            if (enabled) {
                val pushAboManager = PushAboManager(
                    settingsFragment.requireContext(),
                    settingsFragment
                )
                val dialog = LoadingDialog(settingsFragment.activity)
                dialog.setMessage(
                    settingsFragment.getString(R.string.haf_settings_push_remove_loading)
                )
                // Dismissing the dialog is tied to the manager through PushRemoveDismissListener.
                dialog.setOnDismissListener(PushRemoveDismissListener(pushAboManager))
                CoroutineLauncher.launchDefault(
                    pushAboManager.scope,
                    MainDispatcherHolder.dispatcher,
                    null,
                    PushSyncDeleteUser(
                        null, pushAboManager,
                        PushRemoveResultCallback(
                            this,
                            dialog
                        )
                    ),
                    2
                )
            } else {
                // Writes user_agreement as true into the private preferences file, then finishes
                // at once without a dialog.
                settingsFragment.context!!.getSharedPreferences(
                    "com.google.android.c2dm",
                    0x00
                ).edit().putBoolean("user_agreement", true).apply()
                finishListener.onComplete()
            }
        }
    }
}
