/*
 * Derives several LiveData values from one order LiveData, each through LiveDataMapper.map with a
 * mapper object that receives this helper. All but one of the mappings read the order directly, so
 * they update together whenever the order changes. The companion's findRoute extracts request
 * properties from an order for callers that need the route.
 */
package talnolor

import android.content.Context
import androidx.lifecycle.MutableLiveData

class ConnectionLabelHelper(val context: Context, orderLiveData: MutableLiveData<OrderInfo>) {

    companion object {
        @JvmStatic
        fun findRoute(order: OrderInfo): GefosOfferRequestProperties? {
            val first = CollectionUtils2.firstOrNull(order.orderResponseDto.items)
            val item = first as? TaxiOrderItem
            var properties: GefosOfferRequestProperties? = null
            if (item != null) {
                val offer = item.offer
                if (offer != null) {
                    properties = offer.requestProperties as GefosOfferRequestProperties?
                }
            }
            return properties
        }
    }

    val priceLive: MutableBooleanState
    val ticketLive: MutableBooleanState
    val dateLive: MutableBooleanState
    val timeLive: MutableBooleanState
    val sectionLive: MutableBooleanState
    val summaryLive: MutableBooleanState
    val summaryTextLive: MutableBooleanState

    init {
        val baseLive = LiveDataMapper.map(orderLiveData, SwitchFunction3(1, this))
        priceLive = LiveDataMapper.map(orderLiveData, HistoryOrAddressMapper(1, this))
        ticketLive = LiveDataMapper.map(orderLiveData, TicketLabelMapper(this))
        dateLive = LiveDataMapper.map(orderLiveData, ConnectionLabelFormatter(this))
        timeLive = LiveDataMapper.map(orderLiveData, TimeLabelMapper(1, this))
        sectionLive = LiveDataMapper.map(orderLiveData, SectionLabelMapper(this))
        summaryLive = LiveDataMapper.map(orderLiveData, SummaryLabelMapper(this))
        LiveDataMapper.map(baseLive, NonEmptyStringPredicate2())
        // This value is mapped from summaryLive rather than from the order, so it changes only
        // after the summary value has been recomputed.
        summaryTextLive = LiveDataMapper.map(summaryLive, NonEmptyStringPredicate3())
        LiveDataMapper.map(orderLiveData, DispatchLambda(1, this))
    }
}
