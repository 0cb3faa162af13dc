package de.talnolor.maps

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import de.talnolor.utils.toRequestError

import talnolor.RequestError
import talnolor.MapPlan
import talnolor.TileDownloader

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.json.Json

/**
 * Downloads one network map as a background job; the map arrives as JSON under the MAP input key.
 */
class NetworkMapWorker(context: Context, private val workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    companion object {

        /**
         * Ensures that only one network map job runs at a time.
         */
        @JvmField
        val mutex = Mutex()

        /**
         * Request errors that occurred while downloading network maps inside the [NetworkMapWorker] are emitted here.
         */
        val requestErrors = MutableSharedFlow<RequestError>(extraBufferCapacity = 5, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    }

    private val mapRepository = TileDownloader(context)

    override suspend fun doWork(): Result {

        // A missing or non-string map entry ends the job as success, so it is not retried.
        val mapJson = workerParams.inputData.keyValueMap["de.talnolor.maps.NetworkMapJobService.MAP"] as? String
            ?: return Result.success()

        val map = Json.decodeFromString(MapPlan.serializer(), mapJson)
            ?: return Result.success()

        // Run one download at a time; a stopped worker skips the download
        mutex.lock()

        // The unlock sits in finally so a failed or cancelled download still releases the lock for
        // the next job.
        return try {
            if (!isStopped) downloadMap(map) else Result.success()
        } finally {
            mutex.unlock()
        }

    }

    suspend fun downloadMap(map: MapPlan): Result {

        val mapInfo = NetworkMapInfo(map)

        val fetchError = mapRepository.downloadTile(mapInfo, null).exceptionOrNull()

        return if (fetchError != null) {

            // Post the error to the flow
            val errorBody = fetchError.toRequestError()
            // The flow keeps the 5 newest errors without collectors; a sixth drops the oldest
            // instead of suspending.
            requestErrors.emit(errorBody)

            Result.failure()

        } else {
            Result.success()
        }

    }

    class NetworkMapInfo(networkMap: MapPlan) : TileDownloader.TileRequest {

        private val valid = networkMap.isZipUriValid()
        override fun isValid() = valid

        private val fileName: String = "${networkMap.name}.zip"
        override fun getFileName() = fileName
        /**
         * A null name gives a null directory, while fileName then reads "null.zip".
         */
        private val directory: String? = networkMap.name
            ?.let { "$it.png" }
        override fun getDirectory() = directory

        private val url: String? = networkMap.zipUri
        override fun getUrl() = url

    }

}
