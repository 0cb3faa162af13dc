/*
 * Reloads a connection from its reference string and opens the connection details screen, with a
 * cancellable progress dialog shown meanwhile. invoke shows the dialog on the main thread,
 * requests the connection on the IO dispatcher, then dismisses the dialog and navigates on the
 * main thread. Cancelling the dialog cancels the calling coroutine, and isActive checks around the
 * request stop the work. ConnectionDetailsLoader builds an instance for an activity that supplies
 * its own navigation.
 */
package talnolor

import android.os.Bundle
import de.talnolor.utils.JsonParcel
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.UiUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Helper class to reconstruct the connection from the given connection reference and open the connection view
 */
internal class ReconstructAndShowConnection(
    private val connectionParam: String,
    private val activity: FragmentActivity,
    private val navigator: TalnolorViewNavigation,
) {

    /** The bridge's name for [invoke]. */
    suspend fun run() = invoke()

    suspend operator fun invoke() {

        // Captured before any dispatcher switch, so the cancel listener cancels this caller's
        // coroutine and not one of the inner withContext blocks.
        val callerContext = currentCoroutineContext()
        val progressDialog = withContext(Dispatchers.Main) {
            AlertDialog.Builder(activity)
                .setMessage(R.string.haf_push_load_connection)
                .setCancelable(true)
                .setOnCancelListener {
                    // Cancelling the dialog cancels the calling coroutine, which the isActive
                    // checks below observe.
                    callerContext.cancel()
                }
                .show()
        }
        // Departure and destination are blank locations and the time is now. Only connectionRef
        // carries the reference to load.
        val navigationConfig = NavigationConfig(
            dep = Location(""),
            dest = Location(""),
            time = DateTimeUtils.nowAsSystemDateTime(),
            connectionRef = connectionParam
        )
        val connection = withContext(Dispatchers.IO) {
            // Skips the request if the dialog was cancelled before the IO block started.
            if (!isActive) return@withContext null

            val connectionResult =
                HciConnectionDataSource(activity).requestConnection(navigationConfig, false, null)
            // A result that arrives after cancellation is dropped and not shown.
            if (!isActive) return@withContext null
            when (val c = connectionResult.getOrNull()) {
                null -> {
                    // A failed result shows a toast and yields null. Navigation below is then
                    // skipped.
                    UiUtils.showToast(activity, R.string.haf_push_load_failed)
                    null
                }
                else -> c
            }
        }
        withContext(Dispatchers.Main) {
            // The dialog is dismissed whether or not loading succeeded.
            progressDialog.dismiss()
            if (connection != null) {
                val arguments = Bundle()
                // The loaded connection and the request config are passed as fragment arguments
                // under the keys "connection" and "requestParams".
                arguments.writeConnection(
                    activity,
                    "connection",
                    connection
                )
                // The config goes in as a JsonParcel that is serialized with
                // ConnectionRequestParamsSerializer.
                arguments.putParcelable(
                    "requestParams",
                    JsonParcel(JsonParcel.Payload.FromSerializableX(navigationConfig, ConnectionRequestParamsSerializer))
                )
                val connectionFragment = ConnectionDetailsScreen2().apply { this.arguments = arguments }
                navigator.show(connectionFragment, 7)
            }
        }
    }

}

/**
 * The main activity's loader of a notification's connection details (the connection's
 * reconstruction key): [ReconstructAndShowConnection] in the activity's own navigation.
 */
internal fun <A> ConnectionDetailsLoader(activity: A, reconstructionKey: String): ReconstructAndShowConnection
        where A : FragmentActivity, A : NavigationHost =
    ReconstructAndShowConnection(reconstructionKey, activity, activity.viewNavigation)
