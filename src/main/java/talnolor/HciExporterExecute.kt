/*
 * Shows a cancelable indeterminate progress dialog while a journey export runs on the main
 * dispatcher, then dismisses it. On success the loaded payload and metadata are stored on the
 * action before it executes; on failure a toast is shown.
 */
package talnolor

import androidx.appcompat.app.AlertDialog
import de.talnolor.common.R
import de.talnolor.utils.UiUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class HciExporterExecute(private val exporter: HciExporter, private val exportParams: BaseAction) {

    suspend fun execute(scope: CoroutineScope) {

        // A lazy start means nothing runs until the await below, so the dialog is already showing
        // and its cancel listener is in place first.
        val job = scope.async(Dispatchers.Main, CoroutineStart.LAZY) {
            val result = exporter.loadJourney(exportParams)
            val context = exporter.appContext
            result.onSuccess { exportResult ->
                exportParams.exportPayload = exportResult.payload
                exportParams.exportMetadata = exportResult.metadata
                exportParams.execute(context)
            }.onFailure {
                UiUtils.showToast(context, R.string.haf_export_failed)
            }
        }

        val context = exporter.appContext
        with(AlertDialog.Builder(context)) {
            setView(R.layout.haf_view_progress_indeterminate)
            setCancelable(true)
            setOnCancelListener { job.cancel() }
        }.create().apply { show() }.also {
            job.await()
        }.dismiss()
    }
}
