package talnolor

import androidx.appcompat.app.AlertDialog

/**
 * Shows a confirmation dialog on the main thread and then waits until the producer is closed.
 */
suspend fun confirmFavorite(
    owner: LocationPickerOwner,
    message: CharSequence,
    positiveButtonRes: Int,
    negativeButtonRes: Int,
    scope: ProducerScope<Boolean>
) {
    // The dialog is built and shown on the main thread.
    withContext(Dispatchers.Main) {
        AlertDialog.Builder(owner.context).apply {
            setMessage(message)
            setPositiveButton(positiveButtonRes, PositiveClickListener(scope))
            setNegativeButton(negativeButtonRes, NegativeClickListener(scope))
        }.show()
    }
    // Suspends until the scope's channel is closed, so the function returns only after that.
    scope.awaitClose { }
}
