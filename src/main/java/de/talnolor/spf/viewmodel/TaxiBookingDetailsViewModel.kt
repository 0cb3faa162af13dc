/*
 * Taxi variant of the booking details view model. It exposes a booking number value derived from
 * bookingData and reports cancellation outcomes through cancelResult. Every other operation result
 * is ignored.
 */
package de.talnolor.spf.viewmodel

import android.app.Application
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.postEvent
import talnolor.AppContextHolder
import talnolor.BookingDetailsViewModel
import talnolor.MutableLiveValue
import talnolor.OperationResult
import talnolor.SpfService
import talnolor.TaxiBookingNumberMapper
import talnolor.TaxiBookingStatusMapper
import talnolor.mapValue

class TaxiBookingDetailsViewModel(
    application: Application,
    service: SpfService
) : BookingDetailsViewModel(application, service) {

    val repository = AppContextHolder(application)

    val cancelResult = MutableLiveValue<Event<Boolean>>()

    // a transformed "bookingData"
    val bookingInfo = bookingData.mapValue(TaxiBookingNumberMapper(this))

    init {
        // the mapped status is not kept
        detailsData.mapValue(TaxiBookingStatusMapper(this))
    }

    override fun onOperationResult(operationResult: OperationResult) {
        // Only an operation named "CANCEL" reaches cancelResult, wrapped as a one-shot event.
        if (operationResult.operation == "CANCEL") {
            cancelResult.postEvent(operationResult.success)
        }
    }
}
