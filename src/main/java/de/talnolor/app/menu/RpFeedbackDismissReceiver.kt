/*
 * Dismisses the given dialog when the close-form broadcast arrives, then unregisters itself from
 * the activity's local broadcast manager.
 */
package de.talnolor.app.menu

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

internal class RpFeedbackDismissReceiver(
    private val dialog: DialogFragment,
    private val activity: ComponentActivity
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or any other action is ignored.
        if ("com.usabilla.closeForm" == intent?.action) {
            dialog.dismiss()
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(this)
        }
    }
}
