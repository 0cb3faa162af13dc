package talnolor

import android.content.Context

/**
 * Takes the booking data value at call time; later updates are not seen by this run.
 */
suspend fun executeFlow(input: String, context: Context, bookingDetailsViewModel: BookingDetailsViewModel, callback: BookingFlowCallback) {
    val bookingData = bookingDetailsViewModel.bookingData.value
    OperationRunner.runOperations(context, bookingDetailsViewModel.bookingService, input, bookingData, callback)
}
