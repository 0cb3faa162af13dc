package talnolor

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import de.talnolor.data.history.History
import de.talnolor.tracking.Webbug
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun locationActionPrompt(
    activity: ActivityContext,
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
        // The binder resumes the continuation when the user picks an option in the view.
        binder.invoke(it, dialogRef, view)
        dialogBuilder.h(view)
        dialogBuilder.c(R.string.haf_cancel, CancelClickListener(it))
        // Dismissing the dialog also resumes the continuation, so it cannot stay suspended.
        dialogBuilder.a.n = DismissListener(it)
        // dialogRef is filled before the cancellation handler is registered, so that handler can
        // reach the shown dialog.
        dialogRef.dialog = dialogBuilder.i()
        it.invokeOnCancellation(CancelHandler(dialogRef))
    }
    when (choice) {
        PromptChoice.SET_START -> {
            Webbug.trackEvent("tripplanner-location-history-dialog-as-start-pressed")
            resultHandler._onResult(100, location)
        }

        PromptChoice.SET_DESTINATION -> {
            Webbug.trackEvent("tripplanner-location-history-dialog-as-destination-pressed")
            resultHandler._onResult(200, location)
        }

        PromptChoice.SET_VIA -> {
            // With no via index the choice is ignored and nothing is tracked.
            if (viaIndex != null) {
                Webbug.trackEvent("tripplanner-location-history-dialog-as-via-pressed")
                // Via results are coded as 300 plus the index, e.g. index 2 gives 302.
                resultHandler._onResult(300 + viaIndex, location)
            }
        }

        PromptChoice.DELETE -> {
            Webbug.trackEvent("tripplanner-location-history-dialog-delete-pressed")
            History.delete(location)
        }

        else -> {
            Webbug.trackEvent("tripplanner-location-history-dialog-dialog-cancelled\n")
        }
    }
}
