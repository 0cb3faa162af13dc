/*
 * Builds the Nextbike booking details screen state on top of the shared booking details view
 * model, deriving each value from the base class's bookingData, orderData, loading or statusSource
 * through a dedicated mapper. loadOrder runs the base load first and then refreshOrder. The order
 * title is built from the first order item's offer properties. Only unlock results are published,
 * as one-shot events.
 */
package de.talnolor.spf.viewmodel

import android.app.Application
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.livedata.postEvent
import talnolor.BookingButtonLabelLambda
import talnolor.BookingDetailsViewModel
import talnolor.BookingInfoMapper
import talnolor.BookingLockChecker
import talnolor.BookingTimeMapper
import talnolor.CancelableMapper
import talnolor.CanUnlockCombiner
import talnolor.EndLocationMapper
import talnolor.MutableLiveValue
import talnolor.NextBikeOrderItemResponseDto
import talnolor.NextbikeInfoFormatter
import talnolor.NextbikeOfferProperties
import talnolor.OperationResult
import talnolor.OrderInfo
import talnolor.SpfService
import talnolor.Storage
import talnolor.TariffInfoMapper
import talnolor.VehicleInfoMapper
import talnolor.VehicleNameMapper
import talnolor.mapValue

class NextbikeBookingDetailsViewModel(
    application: Application,
    service: SpfService
) : BookingDetailsViewModel(application, service) {

    var repository = NextbikeInfoFormatter(application)

    /**
     * Kept private; vehicleInfo, vehicleName, bookingTime and endLocation are all derived from it
     * rather than from bookingData directly.
     */
    private val bookingInfo = bookingData.mapValue(BookingInfoMapper())

    val orderDetails = orderData.mapValue(BookingLockChecker(this))
    val vehicleInfo = bookingInfo.mapValue(VehicleInfoMapper())
    /**
     * canUnlock depends on both loading and orderDetails, combined by CanUnlockCombiner.
     */
    val canUnlock = multiMapLiveData(loading, orderDetails, CanUnlockCombiner())

    val tariffInfo = orderDetails.mapValue(TariffInfoMapper(this))
    val priceInfo = orderDetails.mapValue(BookingButtonLabelLambda(this))

    val unlockResult = MutableLiveValue<Event<Boolean>>()
    /**
     * Refers to the same object as unlockResult, so observing either one sees the same events.
     */
    val unlockResultData = unlockResult

    val vehicleName = bookingInfo.mapValue(VehicleNameMapper())
    val bookingTime = bookingInfo.mapValue(BookingTimeMapper())
    val endLocation = bookingInfo.mapValue(EndLocationMapper(this))
    val cancelable = statusSource.mapValue(CancelableMapper())

    /**
     * Returns whatever repository currently holds, since repository is a var.
     */
    override fun getStorage(): Storage = repository

    override suspend fun loadOrder(orderId: String) {
        super.loadOrder(orderId)
        // refreshOrder starts only after the base load has returned.
        refreshOrder()
    }

    override fun getOrderTitle(orderInfo: OrderInfo?): String? {
        // The safe cast yields null when items are missing or empty, or when the first item is
        // another type, and the title is then null.
        val orderItem = orderInfo?.orderResponseDto?.items?.firstOrNull() as? NextBikeOrderItemResponseDto
        val orderProperties = orderItem?.offer?.offerProperties as NextbikeOfferProperties?
        val offer = orderProperties?.run {
            // Missing values are passed as 0: duration 1800 with null price and free time becomes
            // getTariffTitle(1800, 0, 0).
            repository.getTariffTitle(durationSeconds ?: 0, price ?: 0, freeTimeSeconds ?: 0)
        }
        return offer
    }

    override fun onOperationResult(operationResult: OperationResult) {
        // Any other operation is ignored here.
        if (operationResult.operation == "UNLOCK_VEHICLE") {
            unlockResult.postEvent(operationResult.success)
        }
    }

}
