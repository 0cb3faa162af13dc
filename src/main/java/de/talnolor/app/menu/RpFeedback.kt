/*
 * Menu action that loads a feedback form through the form service and, on success, shows the
 * form's dialog on the activity's support fragment manager. A local receiver that dismisses the
 * dialog on the close-form broadcast is registered once the show transaction commits. It is
 * unregistered when the dialog is destroyed.
 */
package de.talnolor.app.menu

import android.content.IntentFilter
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.DefaultNavigationAction
import de.talnolor.app.menu.navigationactions.MoreScreenAction
import haf.AppServices
import haf.FeedbackForm
import haf.FormLoadCallback
import haf.FormLoadRequest
import haf.FormLoader
import haf.LocalBroadcastManagerUtil
import haf.ScreenNavigation

object RpFeedback : DefaultNavigationAction(
    "rp_feedback",
    R.string.haf_rejseplanen_nav_title_feedback,
    R.drawable.haf_menu_feedback
), MoreScreenAction {

    override fun execute(activity: ComponentActivity, screenNavigation: ScreenNavigation) {
        val formLoadCallback = object : FormLoadCallback {
            override fun formLoadSuccess(form: FeedbackForm) {
                val dialog = form.getFragment()

                (activity as? AppCompatActivity)?.supportFragmentManager?.let {
                    // If the activity is not an AppCompatActivity, the loaded form is never shown.
                    val dismissalTransation = it.beginTransaction()
                    // runOnCommit delays registering the receiver until the dialog has actually
                    // been added.
                    dismissalTransation.runOnCommit {
                        // Dismisses the dialog once the form reports that it was closed
                        val dismissReceiver = RpFeedbackDismissReceiver(dialog, activity)
                        LocalBroadcastManagerUtil.getInstance(activity)
                            .registerReceiver(dismissReceiver, IntentFilter("com.usabilla.closeForm"))
                        dialog.lifecycle.addObserver(object : DefaultLifecycleObserver {
                            override fun onDestroy(owner: LifecycleOwner) {
                                // This covers dialogs closed without the broadcast; the receiver
                                // also unregisters itself after it dismisses the dialog.
                                LocalBroadcastManagerUtil.getInstance(activity).unregisterReceiver(dismissReceiver)
                            }
                        })
                    }
                    // show adds the dialog to this transaction and commits it, which runs the
                    // runOnCommit block.
                    dialog.show(dismissalTransation, tag)
                }
            }

            override fun formLoadFail() {}
            override fun mainButtonTextUpdated(text: String) {
            }
        }
        val formService = AppServices.formService
        val request = FormLoadRequest(formService, formLoadCallback)
        FormLoader.of(formService.loaderContext()).execute(request)
    }
}
