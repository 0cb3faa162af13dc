package talnolor

import android.content.Context

/**
 * Takes the booking data value at call time; later updates are not seen by this run. The view
 * model takes the operation's steps (its BookingActionHandler asks the user).
 */
suspend fun executeFlow(input: String, context: Context, bookingDetailsViewModel: BookingDetailsViewModel, callback: OperationSpec) {
    OperationRunner.runOperations(context, bookingDetailsViewModel.bookingService, input, bookingDetailsViewModel, callback)
}

/** An operation of the shown booking, as its button runs it: its steps, then sending it for the booking's usage. */
class BookingFlowContinuation(
    private val context: Context,
    private val viewModel: BookingDetailsViewModel,
    private val definition: OperationSpec,
) : suspend () -> Unit {
    override suspend fun invoke() {
        executeFlow(viewModel.usageId() ?: return, context, viewModel, definition)
    }
}
