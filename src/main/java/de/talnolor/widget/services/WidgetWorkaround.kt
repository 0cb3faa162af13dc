/*
 * Defines a worker whose doWork does no work and immediately reports success to WorkManager.
 */
package de.talnolor.widget.services

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

class WidgetWorkaround(appContext: Context, params: WorkerParameters):
    CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result = Result.success()
}
