/*
 * Runs a one-off background job that refreshes app widgets, either one given widget or every
 * widget the provider reports. The companion's enqueue packs an optional widget id and a
 * foreground flag into the work input data, and doWork reads them back under the same keys. Before
 * updating, the worker may promote itself to a foreground job with an update notification. Errors
 * from the update are printed, and the job still reports success.
 */
package de.talnolor.widget.services

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import de.talnolor.utils.WidgetUtils
import talnolor.PowerAwareWidgetProvider
import talnolor.WidgetNotificationHelper
import talnolor.WidgetUpdater

class LegacyWidgetWorker(private val context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters) {
    companion object Launcher {
        fun enqueue(context: Context, appWidgetId: Int?, foreground: Boolean) {
            val dataBuilder = Data.Builder()
                .putBoolean("widget.foreground", foreground)
            // The id key is left out when null, and doWork then falls back to updating all
            // widgets.
            if(appWidgetId != null) dataBuilder.putInt("appWidgetId", appWidgetId)
            val data = dataBuilder.build()

            val worker = OneTimeWorkRequest.Builder(LegacyWidgetWorker::class.java)
                .setInputData(data)
                .build()
            WorkManager.getInstance(context)
                .enqueue(listOf(worker))
        }
    }

    override suspend fun doWork(): Result {
        // Without a specific widget id, all widgets are updated
        val appWidgetIds = when (val id = inputData.keyValueMap["appWidgetId"]) {
            is Int -> intArrayOf(id)
            else -> PowerAwareWidgetProvider.getAllWidgetIds(context)
        }

        // A missing or non-boolean value counts as false.
        val foreground = inputData.keyValueMap["widget.foreground"] as? Boolean ?: false

        // The foreground promotion is done before the update call, so the update runs while the
        // notification is shown.
        if(WidgetUtils.isForegroundServiceNecessary(context, foreground, false)) {
            setForeground(ForegroundInfo(
                WidgetNotificationHelper.nextNotificationId(),
                WidgetNotificationHelper.createUpdateNotification(context))
            )
        }

        try {
            WidgetUpdater.updateWidgets(context, appWidgetIds)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // Success is returned even after a caught failure, so WorkManager will not retry this job.
        return Result.success()
    }
}
