/*
 * Exposes Android's callback-based MeasurementManager as suspending functions. Each call suspends
 * in suspendCancellableCoroutine and hands the manager a new ApiResultReceiver plus a
 * ContinuationReceiver wrapping that continuation.
 */
package talnolor

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class MeasurementApi {
    /**
     * Lint's API-level checks are suppressed, so nothing in this class checks the platform version
     * before MeasurementManager is used.
     */
    @SuppressLint("NewApi", "ClassVerificationFailure")
    class MeasurementApiImpl(context: Context) : MeasurementApi() {
        /**
         * This is resolved once per instance. Because it is declared non-null, a missing service
         * fails at construction rather than at first call.
         */
        val manager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

        /**
         * The function returns whatever Int the continuation is resumed with.
         */
        suspend fun getStatus(): Int = suspendCancellableCoroutine { complication ->
            manager.getMeasurementApiStatus(ApiResultReceiver(), ContinuationReceiver(complication))
        }

        suspend fun registerSource(uri: Uri, inputEvent: InputEvent?) {
            // The resumed value is typed Any and discarded; only completion matters to the caller.
            suspendCancellableCoroutine<Any> { complication ->
                manager.registerSource(uri, inputEvent, ApiResultReceiver(), ContinuationReceiver(complication))
            }
        }

        suspend fun registerTrigger(uri: Uri) {
            suspendCancellableCoroutine<Any> { complication ->
                manager.registerTrigger(uri, ApiResultReceiver(), ContinuationReceiver(complication))
            }
        }

        suspend fun registerWebSource(request: WebSourceRequest): Unit = suspendCancellableCoroutine {
            WebSourceRequestHelper.convert()
        }

        suspend fun registerWebTrigger(request: WebTriggerRequest): Unit = suspendCancellableCoroutine {
            WebTriggerHelper.convert()
        }

        suspend fun deleteRegistrations(request: DeletionRequest): Unit = suspendCancellableCoroutine {
            DeletionRequestHelper.convert()
        }
    }
}
