/*
 * On a dialog click, this runs a notification PermissionRequester, stores user_agreement as true
 * in shared preferences, and then launches the POST_NOTIFICATIONS request through launcher.
 */
package talnolor

import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import androidx.lifecycle.LifecycleOwner

class NotificationPermissionListener(
    @JvmField val context: Context,
    @JvmField val launcher: PermissionLauncher,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The context must also be a LifecycleOwner; otherwise this cast throws
        // ClassCastException.
        PermissionRequester(
            this.launcher,
            NotificationPermissionChecker(this.context),
            null,
            null
        ).requestPermissionIfNecessary(this.context as LifecycleOwner)
        val sharedPref: SharedPreferences = this.context.getSharedPreferences("com.google.android.c2dm", 0)
        // apply queues the write asynchronously rather than blocking the click handler.
        sharedPref.edit().putBoolean("user_agreement", true).apply()
        this.launcher.launch(arrayOf("android.permission.POST_NOTIFICATIONS"), null)
    }
}
