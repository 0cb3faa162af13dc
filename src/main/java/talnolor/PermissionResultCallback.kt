/*
 * Finishes the widget setup activity after its permission request, whatever was granted: it may
 * report OK, asks the widget receiver to update the widget named in the launch intent, then
 * closes.
 */
package talnolor

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import de.talnolor.widget.services.NearbyDeparturesWidgetActivity
import de.talnolor.widget.services.NearbyDeparturesWidgetReceiver

class PermissionResultCallback(
    val activity: NearbyDeparturesWidgetActivity,
) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(permissionResult: Map<String, Boolean>) {
        // OK, with the launch intent as data, is set only when that intent carries neither URI
        // grant flag.
        if (activity.intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION == 0 && activity.intent.flags and Intent.FLAG_GRANT_WRITE_URI_PERMISSION == 0) {
            activity.setResult(
                Activity.RESULT_OK, activity.intent
            )
        }
        // A missing widget id gives the array [-1].
        val ids = intArrayOf(
            activity.intent.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID, -1
            )
        )

        Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            `package` = activity.packageName
            component = ComponentName(activity, NearbyDeparturesWidgetReceiver::class.java)
            activity.sendBroadcast(this)
        }
        activity.finish()
    }
}
