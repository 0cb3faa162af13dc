/*
 * Returns true only when the order's first item is a NextBikeOrderItemResponseDto whose lock types
 * include "analog_code_lock" or "fork_lock"; any null along the way gives false.
 */
package talnolor

import de.talnolor.spf.viewmodel.NextbikeBookingDetailsViewModel

class BookingLockChecker(val viewModel: NextbikeBookingDetailsViewModel) : Function1<OrderInfo?, Boolean> {
    override fun invoke(order: OrderInfo?): Boolean {
        val list = (order?.orderResponseDto?.items?.firstOrNull() as? NextBikeOrderItemResponseDto)?.offer?.offerProperties?.lockTypes
        return list != null && list.any { it == "analog_code_lock" || it == "fork_lock" }
    }
}
