/*
 * Wraps calls on MeasurementApiImpl so that Java callers receive Guava ListenableFuture results.
 * The abstract base declares the status query and trigger registration. Api33Ext5JavaImpl
 * implements both and adds deletion, source and web registration calls, all with the same pattern.
 */
package talnolor

import android.net.Uri
import android.view.InputEvent

import com.google.common.util.concurrent.ListenableFuture

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture

abstract class MeasurementFutures {
    abstract fun getMeasurementApiStatusAsync(): ListenableFuture<Int?>

    abstract fun registerTrigger(trigger: Uri): ListenableFuture<Unit>

    class Api33Ext5JavaImpl(private val mMeasurementManager: MeasurementApiImpl) :
        MeasurementFutures() {
        override fun getMeasurementApiStatusAsync(): ListenableFuture<Int?> {
            // Each call starts in a fresh CoroutineScope on Dispatchers.Default with no parent
            // job. asListenableFuture ties the future to the Deferred: an exception from the call
            // fails the future, and cancelling the future cancels the coroutine.
            return CoroutineScope(Dispatchers.Default).async {
                mMeasurementManager.getStatus()
            }.asListenableFuture()
        }

        override fun registerTrigger(trigger: Uri): ListenableFuture<Unit> {
            return CoroutineScope(Dispatchers.Default).async {
                mMeasurementManager.registerTrigger(trigger)
            }.asListenableFuture()
        }

        fun deleteRegistrations(deletionRequest: DeletionRequest): ListenableFuture<Unit> {
            return CoroutineScope(Dispatchers.Default).async {
                mMeasurementManager.deleteRegistrations(deletionRequest)
            }.asListenableFuture()
        }

        fun registerSource(attributionSource: Uri, event: InputEvent?): ListenableFuture<Unit> {
            return CoroutineScope(Dispatchers.Default).async {
                mMeasurementManager.registerSource(attributionSource, event)
            }.asListenableFuture()
        }

        fun registerWebSource(request: WebSourceRequest): ListenableFuture<Unit> {
            return CoroutineScope(Dispatchers.Default).async {
                mMeasurementManager.registerWebSource(request)
            }.asListenableFuture()
        }

        fun registerWebTrigger(request: WebTriggerRequest): ListenableFuture<Unit> {
            return CoroutineScope(Dispatchers.Default).async {
                mMeasurementManager.registerWebTrigger(request)
            }.asListenableFuture()
        }
    }
}
