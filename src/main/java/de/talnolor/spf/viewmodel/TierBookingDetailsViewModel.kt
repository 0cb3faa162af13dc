/*
 * Tier variant of the booking details view model that also acts as a PositionLookupHost model
 * through isLocating. It derives title, price summary and end time from bookingData, and a vehicle
 * value from orderTitle. tariffSummary combines endTime with statusSource and canPause. loadOrder
 * runs the base load before refreshOrder. A title is produced only when both fees are present, and
 * any failed operation posts closeEvent.
 */
package de.talnolor.spf.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.livedata.postEvent
import talnolor.BikeInUseCondition
import talnolor.BookingDetailsViewModel
import talnolor.ConfigValueReader
import talnolor.ContextWrapperView
import talnolor.MutableLiveValue
import talnolor.NonBlankStringCheck
import talnolor.OperationResult
import talnolor.OrderInfo
import talnolor.PositionLookupHost
import talnolor.SpfService
import talnolor.Storage
import talnolor.TierBookingInfoMapper
import talnolor.TierBookingTitleMapper
import talnolor.TierOfferProperties
import talnolor.TierOrderItemResponseDto
import talnolor.TierPriceSummaryMapper
import talnolor.mapValue

class TierBookingDetailsViewModel(
    application: Application,
    service: SpfService
) : BookingDetailsViewModel(application, service), PositionLookupHost.Model {

    /** Whether the current position is being looked up (the position button sets it). */
    override val isLocating = MutableLiveData(false)

    var repository = ContextWrapperView(application)

    init {
        // created but not kept
        MutableLiveValue<Any?>()
    }

    private val bookingInfo = bookingData.mapValue(TierBookingInfoMapper())

    val vehicleInfo = orderTitle.mapValue(NonBlankStringCheck())

    val bookingTitle = bookingInfo.mapValue(TierBookingTitleMapper(this))

    val priceSummary = bookingInfo.mapValue(TierPriceSummaryMapper(this))

    val isBusy = MutableLiveValue(false)

    val endTime = bookingInfo.mapValue(ConfigValueReader())

    /**
     * Any of the three sources can affect the result, which is combined by BikeInUseCondition.
     */
    val tariffSummary = multiMapLiveData(endTime, statusSource, canPause, BikeInUseCondition())

    override fun getStorage(): Storage {
        return repository
    }

    override suspend fun loadOrder(orderId: String) {
        super.loadOrder(orderId)
        // refreshOrder runs only after super.loadOrder has completed.
        refreshOrder()
    }

    override fun getOrderTitle(orderInfo: OrderInfo?): String? {
        // A missing or empty item list, or a first item of another type, leaves orderItem null,
        // and the method then returns null.
        val orderItem = orderInfo?.orderResponseDto?.items?.firstOrNull() as? TierOrderItemResponseDto
        val orderProperties = orderItem?.offer?.offerProperties as TierOfferProperties?
        val price = orderProperties?.baseFee
        val timePrice = orderProperties?.perMinuteFee
        val currency = orderProperties?.currency

        // Both fees are required, while currency may be null and is passed on as is; a base fee
        // with no per-minute fee yields no title.
        return if (price != null && timePrice != null) {
            repository.getTariffTitle(
                price.toInt(),
                timePrice.toInt(),
                currency
            )
        } else {
            null
        }
    }

    override fun onOperationResult(operationResult: OperationResult) {
        // Successful results post nothing, and a failure of any operation, not just one kind,
        // posts closeEvent.
        if (!operationResult.success) {
            closeEvent.postEvent()
        }
    }
}
