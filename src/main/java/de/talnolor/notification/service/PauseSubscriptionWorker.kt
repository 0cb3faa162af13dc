/*
 * Runs as a WorkManager coroutine job that takes a subscription id from its input data and passes
 * it to ResultLoader.fetchResult. The work reports success only when loading finishes as Done, and
 * it fails at once if the id is missing or not a String.
 */
package de.talnolor.notification.service

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

import de.talnolor.data.PushAbo

import talnolor.ResultLoader

class PauseSubscriptionWorker(val appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        val sid =
            inputData.keyValueMap[PushAbo.INTENT_EXTRA_SID] as? String ?: return Result.failure()

        val resultLoader = ResultLoader(appContext)

        // Any load outcome other than Done, whatever its kind, marks the work as failed.
        return when (resultLoader.fetchResult(sid, true, true)) {
            is ResultLoader.LoadResult.Done -> Result.success()
            else -> Result.failure()
        }
    }

}
