package de.talnolor.maps

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import de.talnolor.utils.toRequestError

import talnolor.RequestError
import talnolor.StopIconSource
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

        val map = Json.decodeFromString(StopIconSource.serializer(), mapJson)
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

    suspend fun downloadMap(map: StopIconSource): Result {

        val mapInfo = NetworkMapInfo(map)

        // The lambda lets the downloader poll isStopped and abandon the download once the worker
        // is stopped.
        val fetchError = mapRepository.download(mapInfo) { isStopped }.exceptionOrNull()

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

    class NetworkMapInfo(networkMap: StopIconSource) : TileDownloader.TileRequest {

        override val isValid = networkMap.isValid

        override val fileName: String = "${networkMap.fileBaseName}.zip"
        /**
         * A null fileBaseName gives a null directory, while fileName then reads "null.zip".
         */
        override val directory: String? = networkMap.fileBaseName
            ?.let { "$it.png" }

        override val url: String? = networkMap.url

    }

}
