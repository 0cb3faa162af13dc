/*
 * Shows a dialog of actions for a location and suspends until the dialog resumes the coroutine
 * with a choice. The continuation goes to the binder and to the cancel and dismiss listeners, and
 * the dialog reference goes to the cancellation handler. After that, the choice is acted on: the
 * location goes to the result handler as start, destination or via, or it is deleted from history.
 * Each outcome is tracked.
 */
package talnolor

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.data.history.History
import de.talnolor.tracking.Webbug
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun locationActionPrompt(
    activity: FragmentActivity,
    showOptions: Boolean,
    resultHandler: ResponseCallback,
    location: Location,
    viaIndex: Int?
) {
    val choice = suspendCancellableCoroutine<PromptChoice> {
        val binder = TakeLocationMenuBinder(showOptions)
        val dialogRef = DialogRef()
        val dialogBuilder = AlertDialog.Builder(activity)
        val view: View =
            LayoutInflater.from(activity).inflate(R.layout.haf_dialog_location_options_connectionrequest, null)
        binder.invoke(it, dialogRef, view)
        dialogBuilder.setView(view)
        dialogBuilder.setNegativeButton(R.string.haf_cancel, CancelClickListener(it))
        dialogBuilder.setOnDismissListener(PromptDismissListener(it))
        // The binder received dialogRef before this assignment, so the reference holds the dialog
        // only from this point on.
        dialogRef.dialog = dialogBuilder.show()
        it.invokeOnCancellation(CancelHandler(dialogRef))
    }
    when (choice) {
        PromptChoice.SET_START -> {
            Webbug.trackEvent("tripplanner-location-history-dialog-as-start-pressed")
            // Request codes are 100 for start, 200 for destination, and 300 plus the via index for
            // a via, so via index 2 gives 302.
            resultHandler.onResult(100, location)
        }

        PromptChoice.SET_DESTINATION -> {
            Webbug.trackEvent("tripplanner-location-history-dialog-as-destination-pressed")
            resultHandler.onResult(200, location)
        }

        PromptChoice.SET_VIA -> {
            // Without a via index, picking via does nothing, and no event is tracked either.
            if (viaIndex != null) {
                Webbug.trackEvent("tripplanner-location-history-dialog-as-via-pressed")
                resultHandler.onResult(300 + viaIndex, location)
            }
        }

        PromptChoice.DELETE -> {
            Webbug.trackEvent("tripplanner-location-history-dialog-delete-pressed")
            History.delete(location)
        }

        else -> {
            // Every other choice only records the cancelled event.
            Webbug.trackEvent("tripplanner-location-history-dialog-dialog-cancelled")
        }
    }
}

/**
 * The prompt as the block ConnectionLaunchAction launches in its owner's lifecycle scope: the via
 * entry shows when the location may become a via.
 */
class LocationActionPromptCoroutine(
    private val activity: FragmentActivity,
    private val showOptions: Boolean,
    private val resultHandler: ResponseCallback,
    private val location: Location,
    private val viaIndex: Int?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        locationActionPrompt(activity, showOptions, resultHandler, location, viaIndex)
}
