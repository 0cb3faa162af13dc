package de.talnolor.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent

object IntentUtils {
    /**
     * Starts the installed app whose package name is [appId]; false when no such app is installed
     * or it cannot be started.
     */
    @JvmStatic
    fun openAppById(activity: Activity, appId: String, newTask: Boolean): Boolean {
        val intent = activity.packageManager.getLaunchIntentForPackage(appId) ?: return false
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return try {
            activity.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
